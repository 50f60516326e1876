package com.syrefen.db.coredb

import app.database.e_2

class ScheduleSpeakerBinder(private val query: ScheduleQueriesImpl.ScheduleSpeakerQuery<*>) : (e_2) -> Unit {
    override fun invoke(executeQuery: e_2) {
        // Groups start at 1; with 2 groups, eventId is 3 and locale 4.
        query.groups.forEachIndexed { index, value ->
              executeQuery.h(1 + index, value)
        }
        executeQuery.h(1 + query.groups.size, query.eventId)
        executeQuery.e(2 + query.groups.size, query.locale)
      }
}
