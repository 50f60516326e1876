/*
 * Display operations for the details screen: loading, progress, empty and error states, the event
 * with its dates, location, organizer, description and subtitle, showing or hiding buttons, and
 * closing.
 */
package com.syrefen.multievent.ui.details

import com.syrefen.multievent.data.Event
import java.util.Date

internal interface EventDetailsView {

    fun setTitle(title: String?)
    fun showLoading()
    fun showEvent(event: Event)
    fun showEmptyState()
    fun showProgress()
    fun hideLoading()
    fun showError()
    fun showButtons(buttons: List<EventButton>)
    fun showDates(start: Date, end: Date)
    fun showLocation(location: String)
    fun showOrganizer(organizer: String)
    fun showDescription(description: CharSequence)
    fun hideButtons()
    fun showLoginButton()
    fun showSubtitle(subtitle: CharSequence)

    fun close()
}
