package com.syrefen.ui.session.polls

import com.syrefen.react.ReactConfig
import com.brarotix.adapter.ModularItem
import kotlinx.coroutines.flow.Flow

/**
 * The model for polls presenting.
 */
interface PollsModel {

	/**
	 * The identifier of the event.
	 */
	val eventId: Long

	/**
	 * @return flow of polls in a session.
	 */
	fun observePolls(): Flow<List<ModularItem>>

	/**
	 * Loads a config for the given poll [pollId].
	 * @return the loaded config.
	 */
	suspend fun loadPoll(pollId: Long): ReactConfig?

	/**
	 * Updates the status of the poll [pollId] to [status].
	 */
	fun updatePoll(pollId: Long, status: String)
}
