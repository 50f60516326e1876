/*
 * Fills a session query's placeholders from a ScheduleSessionQuery, encoding the favorite type and
 * the since date through the database adapters. Because the group list expands in place, the index
 * of every later argument shifts by its size.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the query arguments in placeholder order; the group list takes one placeholder per element.
internal class ScheduleSessionBinder(private val query: ScheduleQueriesImpl.ScheduleSessionQuery<*>, private val impl: ScheduleQueriesImpl) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.bindLong(1, query.eventId)
        executeQuery.bindString(2, query.deviceId)
        executeQuery.bindString(3, impl.database.favoriteAdapter.typeAdapter.encode(query.favoriteType))
        query.groupIds.forEachIndexed { index, value ->
              executeQuery.bindLong(4 + index, value)
        }
        // With two group ids in slots 4 and 5, eventId lands at 6, locale at 7 and since at 8.
        // With no groups, these take slots 4 to 6.
        executeQuery.bindLong(4 + query.groupIds.size, query.eventId)
        executeQuery.bindString(5 + query.groupIds.size, query.locale)
        executeQuery.bindLong(6 + query.groupIds.size,
            impl.database.sessionAdapter.startDateAdapter.encode(query.since))
      }
}
