/*
 * Turns a date selection reader into calendar flows for the selected date's month and the
 * highlighted dates. Both flows drop consecutive repeats, so picking two days in the same month
 * emits that month only once.
 */
package com.syrefen.ui.schedule.endless.sessions.calendar

import java.time.YearMonth
import java.util.Date

import app.time.toYearMonth
import com.syrefen.ui.schedule.endless.sessions.DateSelectionReader

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class EndlessScheduleCalendarModel(private val dates: DateSelectionReader) : ScheduleCalendarModel {

    override val months: Flow<YearMonth>
        get() = dates.selectedDate.map { it.toLocalDate().toYearMonth() }.distinctUntilChanged()

    override val selectedDates: Flow<Set<Date>>
        get() = dates.highlightedDates.distinctUntilChanged()
}
