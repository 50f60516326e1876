package com.syrefen.polls.ui.results

import com.brarotix.adapter.ModularItem

/**
 * What the poll results screen shows: progress while the statistics load, the result items, or
 * the error that stopped the load.
 */
sealed interface PollResultsState {

    object Loading : PollResultsState

    data class Loaded(val items: List<ModularItem>) : PollResultsState

    data class Error(val throwable: Throwable) : PollResultsState
}
