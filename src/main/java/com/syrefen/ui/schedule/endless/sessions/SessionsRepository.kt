/*
 * Defines a source of session list states, with calls to reload it, select a date, restore a saved
 * scroll position or scroll to a date.
 */
package com.syrefen.ui.schedule.endless.sessions

import java.util.Date

import kotlinx.coroutines.flow.Flow

internal interface SessionsRepository {

    val sessions: Flow<SessionListState>

    suspend fun reload(scheduleId: Long, refreshDb: Boolean)
    fun selectDate(date: Date)
    fun restorePosition(position: ScheduleSessionsView.SchedulePosition)
    fun scrollToDate(date: Date)
}
