package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the query arguments in placeholder order; every list argument takes one placeholder per element.
class ScheduleSessionForTagsBinder(private val query: ScheduleQueriesImpl.ScheduleSessionForTagsQuery<*>, private val impl: ScheduleQueriesImpl) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.h(1, query.eventId)
        executeQuery.e(2, query.deviceId)
        executeQuery.e(3, impl.database.scheduleTagQueries.favoriteType.b(query.favoriteType))
        // Empty lists take no placeholders, so everything after them moves down.
        query.groups.forEachIndexed { index, value ->
              executeQuery.h(4 + index, value)
        }
        query.tagIds.forEachIndexed { index, value ->
              executeQuery.h(4 + query.groups.size + index, value)
        }
        query.dontFilterStyles.forEachIndexed { index, value ->
              executeQuery.e(4 + query.groups.size + query.tagIds.size + index,
            impl.database.sessionAdapters.style.b(value))
        }
        // Placeholders after the lists shift by their total size: with 2 groups, 3 tag ids and 1
        // style, tags take 6–8, the style 9, and eventId repeats at 10.
        executeQuery.h(4 + query.groups.size + query.tagIds.size + query.dontFilterStyles.size, query.eventId)
        executeQuery.e(5 + query.groups.size + query.tagIds.size + query.dontFilterStyles.size, query.locale)
        executeQuery.h(6 + query.groups.size + query.tagIds.size + query.dontFilterStyles.size,
            impl.database.sessionAdapters.startDate.b(query.since))
      }
}
