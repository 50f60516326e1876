/*
 * Loads a poll's stats through the use case and exposes the outcome as a state flow that starts at
 * Loading. Loading begins on construction. Each reload first resets the state to Loading, and any
 * thrown error becomes an Error state.
 */
package com.syrefen.polls.ui.results

import android.content.Context
import analytics.AnalyticsEvents
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrefen.polls.ui.results.PollResultsModel.PollResultsParams
import flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class PollResultsViewModel(
	override val params: PollResultsParams,
	private val stats: GetPollStatsUseCase,
	private val analytics: AnalyticsEvents
) : ViewModel(),
	PollResultsModel {

	override val state = MutableStateFlow<PollResultsState>(PollResultsState.Loading)

	init {
		reloadPoll()
	}

	override fun goBack(context: Context) {
		Flow.get(context).goBack()
	}

	override fun onViewAppeared() {
		// Tracks the screen with the poll id and name; the name may be null.
		analytics.trackScreen(
			"Polls: Results", bundleOf(
				"poll_id" to params.id,
				"poll_name" to params.name
			)
		)
	}

	override fun reloadPoll() {
		viewModelScope.launch {
			try {
				state.value = PollResultsState.Loading
				// If stats throws, Loading stays in place until the catch replaces it with Error.
				state.value = PollResultsState.Loaded(stats(params.id))
			} catch (t: Throwable) {
				state.value = PollResultsState.Error(t)
			}
		}
	}
}
