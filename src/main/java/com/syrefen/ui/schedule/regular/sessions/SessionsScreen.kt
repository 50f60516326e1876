/*
 * Builds a schedule tab. Its title comes from createTitleComponent with the sessions id, the
 * component id and the schedule string. Its content is a RegularScheduleSessionsView wired to a
 * sessions presenter and a filter-button presenter.
 */
package com.syrefen.ui.schedule.regular.sessions

import android.content.Context
import com.syrefen.pager.createTitleComponent
import com.syrefen.ui.schedule.common.ScheduleRouter
import com.syrefen.ui.schedule.tags.button.ScheduleFilterModel
import com.syrefen.ui.schedule.tags.button.ScheduleFilterPresenter
import com.syrefen.ui.schedule.tags.button.TagsFilterRouter
import schedule.R
import app.screen.TabScreen
import org.koin.core.component.KoinComponent

internal class SessionsScreen(

    private val sessionsId: Long,

    private val componentId: String,

    private val sessionsRouter: ScheduleRouter,

    private val filterRouter: TagsFilterRouter
) : TabScreen(), KoinComponent {

    override fun createTitle(context: Context) =
        createTitleComponent(sessionsId, componentId, context.getString(R.string.schedule))

    /**
     * Each call creates a new view with new presenters and models, and both models get the same
     * context and sessionsId, so the list and the filter button stay tied to one sessions id.
     */
    override fun createContent(context: Context) =
        RegularScheduleSessionsView(context).apply {

            presenter =
                RegularScheduleSessionsPresenter(
                    RegularScheduleSessionsModel(context, sessionsId),
                    sessionsRouter
                )

            setFiltersButtonPresenter(
                ScheduleFilterPresenter(
                    ScheduleFilterModel(context, sessionsId),
                    filterRouter
                )
            )
        }
}
