/*
 * Data source for the calendar: the month to show and the selected dates.
 */
package com.syrefen.ui.schedule.endless.sessions.calendar

import java.time.YearMonth
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface ScheduleCalendarModel {

    val months: Flow<YearMonth>

    val selectedDates: Flow<Set<@JvmSuppressWildcards Date>>
}
