package com.syrefen.ui.session.polls

import com.syrefen.react.ReactConfig

/**
 * The router of the polls screen.
 */
interface PollsRouter {

	/**
	 * Opens a poll using a config already loaded for it.
	 */
	fun openPoll(pollId: Long, pollName: String, pollConfig: ReactConfig)

	/**
	 * Results need no config, only the poll id and name.
	 */
	fun openPollResults(pollId: Long, pollName: String)
}
