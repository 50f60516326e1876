/*
 * Forwards answer actions to PollDataRepository as suspend calls: a poll-wide answer, the answers
 * for one screen position, and a reset that stores the screen index.
 */
package com.syrefen.polls.ui.poll.state

import com.syrefen.polls.data.PollDataRepository
import app.quests.QuestData

class PollAnswerUseCase(private val polls: PollDataRepository) {

    suspend fun submitAnswer(pollId: Long, answer: QuestData?) {
        polls.saveAnswers(pollId, answer)
    }

    suspend fun submitQuestionAnswer(pollId: Long, position: Int, answer: QuestData? = null) {
        polls.saveScreenAnswers(pollId, position, answer)
    }

    suspend fun resetQuestion(pollId: Long, position: Int) {
        polls.saveScreenIndex(pollId, position)
    }
}
