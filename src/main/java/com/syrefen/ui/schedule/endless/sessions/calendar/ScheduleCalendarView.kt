/*
 * Operations the presenter calls: set the month range and week start, mark dates, scroll, and show
 * or hide navigation buttons.
 */
package com.syrefen.ui.schedule.endless.sessions.calendar

import java.time.DayOfWeek
import java.time.YearMonth
import java.util.Date

interface ScheduleCalendarView {

    fun updateNavigationButtons(isFirstMonth: Boolean, isLastMonth: Boolean)

    fun scrollToMonth(yearMonth: YearMonth)

    fun setupCalendar(
        startMonth: YearMonth,
        endMonth: YearMonth,
        firstDayOfWeek: DayOfWeek
    )

    fun setDates(dates: Set<Date>)
}
