/*
 * Adapts MobileApi calls to QuestApi, running each request inside runApi. SCORM state goes both
 * ways as raw JSON text, and stage ids come from the quest's participation records.
 */
package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.runApi
import com.syrefen.api.mobile.entities.Quest
import com.google.gson.Gson
import com.google.gson.JsonObject

class DefaultQuestsApi(private val api: MobileApi) : QuestApi {

    override suspend fun getQuestCode(scormId: Long) = runApi {
        api.getScormState(scormId).use { it.string() }
    }

    override suspend fun getNextStage(questId: Long, stageId: Long) = runApi {
        api.getNextQuestStage(questId, stageId)
    }

    override suspend fun getQuestStageIds(questId: Long) = runApi {
        api.getQuestParticipations(questId).map { it.stageId }
    }

    override suspend fun getQuest(questId: Long) = runApi {
        api.getQuest(questId)
    }

    override suspend fun checkQuestAnswer(scormId: Long, state: String) = runApi {
        // The state string is parsed into a Gson JsonObject before upload, and `use` closes the
        // response body after reading it as text.
        val jsonState = Gson().fromJson(state, JsonObject::class.java)
        api.saveScormState(scormId, jsonState).use { it.string() }
    }

    /**
     * The runApi result is discarded here, so this returns Unit.
     */
    override suspend fun completeQuestStage(questId: Long, stageId: Long) {
        runApi {
            api.finishCatalogStage(questId, stageId)
        }
    }

    /**
     * The hint is the SCORM record's url, not its content.
     */
    override suspend fun getQuestHint(scormId: Long) = runApi {
        api.getScorm(scormId).url
    }

    override suspend fun getQuestStatus(questId: Long) = runApi {
        api.getQuestStatus(questId)
    }
}
