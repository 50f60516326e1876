/*
 * Binds a speaker query by putting the group ids first, from slot 1, and then eventId and locale
 * right after them.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ScheduleSpeakerBinder(private val query: ScheduleQueriesImpl.ScheduleSpeakerQuery<*>) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        query.groups.forEachIndexed { index, value ->
              executeQuery.bindLong(1 + index, value)
        }
        // With three groups in slots 1 to 3, eventId goes to 4 and locale to 5. An empty list puts
        // them at 1 and 2.
        executeQuery.bindLong(1 + query.groups.size, query.eventId)
        executeQuery.bindString(2 + query.groups.size, query.locale)
      }
}
