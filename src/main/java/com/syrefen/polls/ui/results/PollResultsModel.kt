/*
 * Contract between the results view and its view model: the poll params, a stream of screen
 * states, and the user actions.
 */
package com.syrefen.polls.ui.results

import android.content.Context
import kotlinx.coroutines.flow.Flow

internal interface PollResultsModel {

	class PollResultsParams(val id: Long, val name: String?)

	val params: PollResultsParams

	val state: Flow<PollResultsState>

	fun reloadPoll()

	fun onViewAppeared()

	fun goBack(context: Context)
}
