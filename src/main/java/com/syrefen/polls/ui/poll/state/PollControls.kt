/*
 * Runs poll-level repository actions. A reset deletes the answers before resetting the poll, and
 * finishing marks the poll synced and then removes it, only when it is completed.
 */
package com.syrefen.polls.ui.poll.state

import com.syrefen.polls.data.PollDataRepository

class PollControls(private val polls: PollDataRepository) {
    fun reset(pollId: Long) {
        polls.deleteAnswers(pollId)
        polls.resetPoll(pollId)
    }

    fun finishIfExists(pollId: Long) {
        if (polls.isPollCompleted(pollId)) {
            polls.markSynced(pollId)
            polls.removePoll(pollId)
        }
    }

    fun isAvailable(pollId: Long): Boolean =
        polls.isPollCompleted(pollId)
}
