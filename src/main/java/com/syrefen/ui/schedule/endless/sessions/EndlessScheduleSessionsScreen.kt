/*
 * Builds the endless schedule tab: a title component and a sessions view whose session list,
 * calendar and filter button each get their own presenter and model. One date selection state is
 * created for each content build and handed to both the sessions model and the calendar model, so
 * both work from the same dates.
 */
package com.syrefen.ui.schedule.endless.sessions

import android.content.Context

import app.screen.TabScreen
import com.syrefen.R
import com.syrefen.pager.createTitleComponent
import com.syrefen.ui.schedule.common.ScheduleRouter
import com.syrefen.ui.schedule.endless.sessions.calendar.EndlessScheduleCalendarModel
import com.syrefen.ui.schedule.endless.sessions.calendar.EndlessScheduleCalendarPresenter
import com.syrefen.ui.schedule.tags.button.ScheduleFilterModel
import com.syrefen.ui.schedule.tags.button.ScheduleFilterPresenter
import com.syrefen.ui.schedule.tags.button.TagsFilterRouter

import org.koin.core.component.KoinComponent

internal class EndlessScheduleSessionsScreen(
    private val sectionId: Long,
    private val componentId: String,
    private val router: ScheduleRouter,
    private val filterRouter: TagsFilterRouter
) : TabScreen(), KoinComponent {

    override fun createTitle(context: Context) =
        createTitleComponent(sectionId, componentId, context.getString(R.string.schedule))

    override fun createContent(context: Context) = EndlessScheduleSessionsView(context)
        .apply {
            // This is a local value, so each createContent call starts with fresh date state
            // instead of sharing it with an earlier view.
            val dates = DateSelectionState()
            presenter = EndlessScheduleSessionsPresenter(EndlessScheduleSessionsModel(context, sectionId, dates), router)
            calendarPresenter = EndlessScheduleCalendarPresenter(EndlessScheduleCalendarModel(dates))
            setFiltersButtonPresenter(ScheduleFilterPresenter(ScheduleFilterModel(context, sectionId), filterRouter))
        }
}
