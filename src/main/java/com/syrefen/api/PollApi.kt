package com.syrefen.api

import com.syrefen.api.mobile.entities.Poll
import com.syrefen.api.mobile.entities.PollAnswer
import com.syrefen.api.mobile.entities.PollData
import com.syrefen.api.mobile.entities.PollScreenAnswer
import com.syrefen.api.mobile.entities.PollStatistic

interface PollApi {
    suspend fun getPolls(): List<Poll>

    suspend fun getPollData(pollId: Long): PollData

    suspend fun getPollStatistics(pollId: Long): List<PollStatistic>

    suspend fun submitPollAnswers(pollId: Long, answers: List<PollAnswer>)

    suspend fun submitScreenAnswer(pollId: Long, answer: PollScreenAnswer)

    /**
     * Answers here are addressed by poll, quest (course) and stage ids together.
     */
    suspend fun submitAnswersForScreen(pollId: Long, questId: Long, stageId: Long, answers: List<PollAnswer>)

    /**
     * questId and stageId default to null, so completePoll(pollId) is a valid call.
     */
    suspend fun completePoll(pollId: Long, questId: Long? = null, stageId: Long? = null)
}
