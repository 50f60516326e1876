/*
 * Contract for searching sessions as a flow of results and for saving a session's checked state.
 */
package com.syrefen.ui.schedule.search

import kotlinx.coroutines.flow.Flow

internal interface SearchScheduleContract {
    fun searchSessions(query: String): Flow<SearchResult>

    suspend fun updateSessionChecked(sessionId: Long, isChecked: Boolean)
}
