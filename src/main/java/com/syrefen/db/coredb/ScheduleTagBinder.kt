package com.syrefen.db.coredb

import app.database.e_2

class ScheduleTagBinder(private val query: ScheduleQueriesImpl.ScheduleTagQuery<*>) : (e_2) -> Unit {
    override fun invoke(executeQuery: e_2) {
        query.groups.forEachIndexed { index, value ->
              executeQuery.h(1 + index, value)
        }
        // Trailing arguments follow the groups: with 2 groups, eventId is 3, locale 4,
        // excludedTagId 5.
        executeQuery.h(1 + query.groups.size, query.eventId)
        executeQuery.e(2 + query.groups.size, query.locale)
        executeQuery.h(3 + query.groups.size, query.excludedTagId)
      }
}
