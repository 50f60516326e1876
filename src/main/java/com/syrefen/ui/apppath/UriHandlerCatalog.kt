/*
 * Handles syrefen catalog links. It takes the catalog id from the second path segment and may
 * build quest-stage context from the extras bundle. It then opens either a SCORM item or the
 * catalog view on the main thread. Quest context exists only when both questId and stageId are
 * present, and the SCORM route requires it.
 */
package com.syrefen.ui.apppath

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.quests.QuestData
import com.syrefen.QuestNavigator
import com.syrefen.ViewNavigator
import com.syrefen.open
import com.syrefen.api.mobile.entities.Quest
import com.syrefen.app.EventIdStore
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestStageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UriHandlerCatalog : UriHandler, KoinComponent {

    private val currentEventService by inject<EventIdStore>()
    private val catalogService by inject<ViewNavigator>()
    private val scormService by inject<QuestNavigator>()

    override fun canHandle(uri: Uri) =
        uri.scheme == "syrefen" && uri.pathSegments?.firstOrNull() == "catalog"

    override suspend fun openUri(context: Context, uri: Uri, data: Bundle) {

        // -1 means there is no current event.
        if (currentEventService.currentEventId == -1L) {
            throw IllegalStateException("Can't open a catalog outside of an event")
        }

        val id = uri.pathSegments[1].toLong()

        // Any Number type is accepted and widened to Long, while absent or non-numeric extras
        // become null.
        val questId = (data?.get("questId") as? Number)?.toLong()
        val stageId = (data?.get("stageId") as? Number)?.toLong()
        val pollId = (data?.get("pollId") as? Number)?.toLong()

        val pollType = (data?.get("pollType") as? Number)?.toLong()

        val scormId = (data?.get("scormId") as? Number)?.toLong()
        // type is used only to choose the SCORM route below; it is null when absent.
        val type = data!!.getString("type")

        val quest = if (questId != null && stageId != null) {

            val mode = if (data.getBoolean("isLearningEnabled"))
                QuestMode.COURSE else QuestMode.QUEST

            val questName = data.getString("questName").orEmpty()
            val courseCompleted = data.getBoolean("courseCompleted")
            val questFinalMessage = data.getBoolean("questFinalMessage")

            val stageName = data.getString("stageName").orEmpty()
            val stagePassed = data.getBoolean("isStagePassed")

            // pollType 0 gives POLL and 1 gives TEST, but only when a pollId exists. For example,
            // pollType 1 without a pollId falls back to INFO.
            val stageType = when {
                pollType == 0L && pollId != null -> QuestStageType.POLL
                pollType == 1L && pollId != null -> QuestStageType.TEST
                else -> QuestStageType.INFO
            }

            // The title and text can each be null when the extras lack them.
            val finalMessage = if (data.getBoolean("showFinalMessage")) {
                QuestData.FinalMessage(
                    title = data.getString("finalMessageTitle"),
                    text = data.getString("finalMessageText")
                )
            } else null

            val poll = if (pollId != null) {
                // points accepts any Number and is narrowed from Long to Int.
                QuestData.Poll(pollId = pollId, points = (data.get("points") as? Number)?.toLong()?.toInt())
            } else null

            QuestData(
                mode = mode,
                questId = questId,
                questCompleted = courseCompleted,
                questName = questName,
                questFinalMessage = questFinalMessage,
                stageId = stageId,
                stageCompleted = stagePassed,
                stageName = stageName,
                stageType = stageType,
                stageFinalMessage = finalMessage,
                poll = poll,
                pollButtonText = data.getString("pollButtonNameOverride"),
                freeOrder = data.getBoolean("isFreeOrderAllowed")
            )
        } else null

        withContext(Dispatchers.Main) {

            // SCORM opens only with a scormId, quest context, and a type matching SCORM's
            // apiValue, ignoring case. Otherwise the catalog opens, possibly with a null quest.
            if (scormId != null && quest != null &&
                type.equals(Quest.Stage.Type.SCORM.apiValue, true)
            ) {
                scormService.openForItem(context, scormId, quest)
            } else {
                catalogService.open(context, id, quest = quest)
            }
        }
    }
}
