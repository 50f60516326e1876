/*
 * Contract for storing polls and their answers by poll id: loading and fetching polls, saving
 * answers per question, per screen or from a QuestData, tracking the screen index and sync state,
 * and resetting or removing polls.
 */
package com.syrefen.polls.data

import app.quests.QuestData

interface PollDataRepository {

    fun isPollCompleted(pollId: Long): Boolean

    suspend fun loadPoll(pollId: Long): PollData

    suspend fun saveAnswers(pollId: Long, quest: QuestData?)

    fun getAnswer(pollId: Long, questionId: Long): PollData.Answer?

    suspend fun saveScreenIndex(pollId: Long, index: Int)

    suspend fun saveScreenAnswers(pollId: Long, screenIndex: Int, quest: QuestData?)

    fun saveAnswer(pollId: Long, questionId: Long, answer: PollData.Answer): Boolean

    fun deleteAnswers(questId: Long)

    fun markSynced(pollId: Long)

    fun getPoll(pollId: Long): PollData?

    suspend fun fetchPoll(pollId: Long): PollData

    fun resetPoll(pollRemoteId: Long)

    fun removePoll(pollId: Long)
}
