package com.syrefen.ui.schedule.endless

import android.content.Context
import com.syrefen.ui.schedule.common.DefaultScheduleRouter
import com.syrefen.ui.schedule.modal.ServerTimeSource
import com.syrefen.ui.schedule.search.SearchScheduleKey
import flow.Flow
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import schedule.ScheduleNavigator

/**
 * The schedule pagers' router: sessions and advertisements as DefaultScheduleRouter opens them,
 * the search of the event's schedule from the date the schedule starts at, and back.
 */
internal class DefaultEndlessScheduleRouter(
    private val context: Context,
    private val eventId: Long
) : DefaultScheduleRouter(context, eventId), ScheduleNavigator {

    private val serverTime: ServerTimeSource by inject()

    override fun openSchedule() {
        MainScope().launch {
            Flow.get(context).set(SearchScheduleKey(eventId, serverTime.getCurrentDate(eventId)))
        }
    }

    override fun close() {
        Flow.get(context).goBack()
    }
}
