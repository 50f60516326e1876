/*
 * Declares suspend quest calls: reading a quest, its status, code, stage ids and next stage,
 * fetching a stage hint, checking an answer and completing a stage. Hint and code may be null.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.Quest

interface QuestApi {

    suspend fun getQuest(questId: Long): Quest

    suspend fun getQuestHint(stageId: Long): String?

    suspend fun getNextStage(questId: Long, stageId: Long): Quest.NextStage

    suspend fun getQuestCode(questId: Long): String?

    suspend fun getQuestStatus(questId: Long): Quest.Status

    suspend fun checkQuestAnswer(stageId: Long, answer: String): String

    suspend fun completeQuestStage(questId: Long, stageId: Long)

    suspend fun getQuestStageIds(questId: Long): List<Long>
}
