/*
 * What the presenter can ask of the date selection screen: fade content, hint and toolbar in or
 * out, toggle loading and error states, fill in days, times and name, and enable or disable
 * confirmation.
 */
package com.syrefen.meetings.ui.date

interface MeetingDateSelectionViewContract {
    fun clearSelection()

    fun disableConfirmation()

    fun enableConfirmation()

    fun hideContent()

    fun hideHint()

    fun hideLoading()

    fun hideUnavailableDatesButton()

    fun setDays(days: List<CalendarDay>)

    fun setName(name: String)

    fun setTime(time: List<TimeSlot>)

    fun showCalendarHint(s: String?)

    fun showContent()

    fun showError()

    fun showLoading()

    fun showNetworkError()

    fun showPlaceholder()

    fun showHint(status: MeetingDateSelection.Status)

    fun showToolbar()

    fun showUnavailableDatesButton(unavailableDates: MeetingDateSelection.UnavailableDates)

    fun stopLoading()
}
