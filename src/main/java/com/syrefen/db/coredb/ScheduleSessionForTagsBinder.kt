/*
 * Binds the tag-filtered session query. Three fixed arguments come first, then the groups, tag ids
 * and style lists, then eventId, locale and since. Styles and the date are encoded through the
 * database adapters before binding, so each slot index is the running total of the list sizes
 * before it.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the query arguments in placeholder order; every list argument takes one placeholder per element.
internal class ScheduleSessionForTagsBinder(private val query: ScheduleQueriesImpl.ScheduleSessionForTagsQuery<*>, private val impl: ScheduleQueriesImpl) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.bindLong(1, query.eventId)
        executeQuery.bindString(2, query.deviceId)
        executeQuery.bindString(3, impl.database.favoriteAdapter.typeAdapter.encode(query.favoriteType))
        query.groups.forEachIndexed { index, value ->
              executeQuery.bindLong(4 + index, value)
        }
        // Tag ids start right after the last group slot, so with two groups the first tag id goes
        // to slot 6.
        query.tagIds.forEachIndexed { index, value ->
              executeQuery.bindLong(4 + query.groups.size + index, value)
        }
        query.dontFilterStyles.forEachIndexed { index, value ->
              executeQuery.bindString(4 + query.groups.size + query.tagIds.size + index,
            impl.database.sessionAdapter.styleAdapter.encode(value))
        }
        // Example: two groups, three tags and one style fill slots 4 to 9, so eventId binds at 10,
        // locale at 11 and since at 12.
        executeQuery.bindLong(4 + query.groups.size + query.tagIds.size + query.dontFilterStyles.size, query.eventId)
        executeQuery.bindString(5 + query.groups.size + query.tagIds.size + query.dontFilterStyles.size, query.locale)
        executeQuery.bindLong(6 + query.groups.size + query.tagIds.size + query.dontFilterStyles.size,
            impl.database.sessionAdapter.startDateAdapter.encode(query.since))
      }
}
