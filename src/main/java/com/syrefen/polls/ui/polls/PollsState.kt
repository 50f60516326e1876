/*
 * UI state for the polls screen: loading, a failure with its cause, or loaded tabs with a
 * refreshing flag.
 */
package com.syrefen.polls.ui.polls

sealed interface PollsState {
    data class LoadedTabs(
        val tabs: List<Tab>,
        val refreshing: Boolean
    ) : PollsState

    data class Error(val error: Throwable) : PollsState

    object Loading : PollsState
}
