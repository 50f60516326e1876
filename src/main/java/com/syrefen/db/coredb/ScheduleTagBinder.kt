/*
 * Binds a tag query by putting the group ids first, from slot 1, followed by eventId, locale and
 * the excluded tag id.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ScheduleTagBinder(private val query: ScheduleQueriesImpl.ScheduleTagQuery<*>) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        query.groups.forEachIndexed { index, value ->
              executeQuery.bindLong(1 + index, value)
        }
        executeQuery.bindLong(1 + query.groups.size, query.eventId)
        executeQuery.bindString(2 + query.groups.size, query.locale)
        // With no groups, eventId, locale and excludedTagId take slots 1, 2 and 3. Two groups move
        // them to 3, 4 and 5.
        executeQuery.bindLong(3 + query.groups.size, query.excludedTagId)
      }
}
