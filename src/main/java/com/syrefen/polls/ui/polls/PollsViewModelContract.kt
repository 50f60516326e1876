/*
 * Declares the polls list screen's state flow, its tabs, and handlers for tab, poll and operation
 * input.
 */
package com.syrefen.polls.ui.polls

import android.content.Context
import kotlinx.coroutines.flow.Flow

interface PollsViewModelContract {
    val state: Flow<PollsState>

    val tabs: List<Tab>

    fun onTabSelected(position: Int)

    fun onPollClicked(context: Context, item: Item)

    fun onOperation(operation: Polls.Operation)
}
