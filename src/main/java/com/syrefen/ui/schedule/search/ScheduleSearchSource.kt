/*
 * Functional interface whose one method turns a context, event id, query and date into a flow of
 * header-grouped lists.
 */
package com.syrefen.ui.schedule.search

import app.agenda.ListWithHeaders
import android.content.Context
import kotlinx.coroutines.flow.Flow
import java.util.Date

internal fun interface ScheduleSearchSource {
    fun searchSchedule(
        context: Context,
        eventId: Long,
        query: String,
        date: Date,
    ): Flow<ListWithHeaders>
}
