/*
 * Defines what the sessions presenter can ask of its view: scroll to a day, show or hide loading,
 * render a session list and report the current scroll position.
 */
package com.syrefen.ui.schedule.endless.sessions

import java.util.Date

internal interface ScheduleSessionsView {

    val scrollPosition: SchedulePosition?

    fun scrollToDay(day: Date)
    fun showLoading()
    fun hideLoading()
    fun showSessions(data: SessionListState)

    data class SchedulePosition(
        val position: Int,
        val offset: Int,
        val time: Long)
}
