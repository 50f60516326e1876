/*
 * The actions the date selection view forwards to its presenter, bracketed by attach and detach.
 */
package com.syrefen.meetings.ui.date

interface MeetingDateSelectionPresenterContract {
    fun attach(view: MeetingDateSelectionViewContract)

    fun detach()

    fun confirm()

    fun refresh()

    fun selectDay(day: CalendarDay)

    fun selectTime(time: TimeSlot)

    fun showUnavailableDates()
}
