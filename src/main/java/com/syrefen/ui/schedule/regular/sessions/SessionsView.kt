/*
 * Receives day and location chips, progress toggles, an empty state or the headered session list.
 */
package com.syrefen.ui.schedule.regular.sessions

import app.agenda.ListWithHeaders

internal interface SessionsView {

    fun setDays(days: List<DayItem>)

    fun setLocations(locations: List<LocationItem>)

    fun showProgress()

    fun hideProgress()

    fun showEmptyState()

    fun showSessionDetails(sessions: ListWithHeaders)
}
