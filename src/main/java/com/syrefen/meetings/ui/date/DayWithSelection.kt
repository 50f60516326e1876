/*
 * Wraps a date as a CalendarDay, flagged true only when it equals the currently selected day.
 */
package com.syrefen.meetings.ui.date

import java.util.Date

internal class DayWithSelection(

    private val model: MeetingDateSelectionModel

) : (Date) -> CalendarDay {

    override fun invoke(it: Date) = CalendarDay(it, it == model.selectedDay.value?.day)
}
