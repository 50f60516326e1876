/*
 * Loads a poll through either the repository's loadPoll or its fetchPoll, chosen by the fetch
 * flag, and offers a non-suspending nullable getPoll lookup.
 */
package com.syrefen.polls.ui.poll.state

import com.syrefen.polls.data.PollData
import com.syrefen.polls.data.PollDataRepository

class PollLoader(private val polls: PollDataRepository) {
    suspend fun loadPoll(pollId: Long, fetch: Boolean = false): PollData =
        if (!fetch)
            polls.loadPoll(pollId)
        else
            polls.fetchPoll(pollId)

    fun getPoll(pollId: Long): PollData? =
        polls.getPoll(pollId)
}
