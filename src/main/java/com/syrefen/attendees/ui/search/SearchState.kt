/*
 * The five display states of the attendee search screen, which the view renders.
 */
package com.syrefen.attendees.ui.search

sealed interface SearchState {
    object Idle : SearchState

    object Loading : SearchState

    data class Error(val error: Throwable) : SearchState

    object Content : SearchState

    data class Empty(val description: Int) : SearchState
}
