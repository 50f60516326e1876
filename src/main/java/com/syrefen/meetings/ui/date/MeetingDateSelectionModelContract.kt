/*
 * The data side of date selection. It exposes flows of avatar, days, times, status, screen state
 * and unavailable-dates mode, along with commands to select, clear, start, stop and refresh.
 */
package com.syrefen.meetings.ui.date

import kotlinx.coroutines.flow.Flow

interface MeetingDateSelectionModelContract {
    val avatar: Flow<AvatarState>
    val days: Flow<List<CalendarDay>>
    val events: Flow<AttendeeInfo>
    val state: Flow<MeetingDateSelection.State>
    val status: Flow<MeetingDateSelection.Status>
    val times: Flow<List<TimeSlot>>
    val unavailableDates: Flow<MeetingDateSelection.UnavailableDates>

    fun clearDaySelection()

    fun clear()

    fun selectDay(day: CalendarDay)

    fun selectTime(time: TimeSlot)

    fun start()

    fun stop()

    /**
     * This is the only suspending member, so callers must run it from a coroutine.
     */
    suspend fun refresh()
}
