package com.syrefen.meetings.ui.date

import com.syrefen.meetings.ui.date.CalendarDay2 as SelectableDay
import java.util.Date

internal class DayWithSelection(

    private val model: MeetingDateSelectionModel

) : (Date) -> SelectableDay {

    /**
     * Date equality compares exact milliseconds. With no selected day, no date is marked.
     */
    override fun invoke(it: Date) = SelectableDay(it, it == model.selectedDay.value?.day)
}
