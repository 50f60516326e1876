/*
 * Handles deep links with scheme syrefen whose first path segment is poll, and opens the poll
 * named by the second segment within the current event. openUri needs an active event, then asks
 * the config provider for a React poll config; if one comes back, it opens that through the React
 * navigator and stops. Otherwise it builds optional quest context from the extras and opens the
 * native poll screen. Koin injects all four collaborators lazily.
 */
package com.syrefen.ui.apppath

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.syrefen.ContentNavigator
import com.syrefen.open
import com.syrefen.ReactNavigator
import com.syrefen.app.EventIdStore
import com.syrefen.events.ReactConfigProvider
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestStageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.quests.QuestData
import utils.toMap

class UriHandlerPoll : UriHandler, KoinComponent {
    private val eventSession: EventIdStore by inject()
    private val eventsRepository: ReactConfigProvider by inject()
    private val pollService: ReactNavigator by inject()
    private val questManager: ContentNavigator by inject()

    /**
     * For example, syrefen:/poll/42 has path segments poll and 42, so it matches.
     */
    override fun canHandle(uri: Uri): Boolean =
        uri.scheme == "syrefen" && uri.pathSegments?.firstOrNull() == "poll"

    override suspend fun openUri(context: Context, uri: Uri, extras: Bundle) {
        val eventId = eventSession.currentEventId

        // An event id of -1 is treated as no current event.
        if (eventId == -1L) {
            throw IllegalStateException("Can't open poll outside of event")
        }

        // A segment such as abc gives null here, so it throws IllegalArgumentException.
        val pollId = uri.pathSegments[1].toLongOrNull()
            ?: throw IllegalArgumentException("pollId should be an integer")

        val title = extras.getString("title")
        val reactConfig = eventsRepository.getPollConfig(eventId, pollId, title, extras.toMap())
        // A poll with a React config is opened there; otherwise the native poll screen is used
        reactConfig?.let {
            // Both navigation calls switch to the main dispatcher, while the config lookup runs on
            // the caller's context.
            withContext(Dispatchers.Main) {
                pollService.open(context, eventId, reactConfig)
            }

            return
        }

        // The ids are read as Number, so any boxed numeric type in the bundle works.
        val questId = (extras["questId"] as? Number)?.toLong()
        val stageId = (extras["stageId"] as? Number)?.toLong()

        // Quest context exists only when both questId and stageId are present. The poll points
        // come from points, or from pollMinPoints when points is absent.
        val questData = if (questId != null && stageId != null)
            QuestData(
                if (extras.getBoolean("isLearningEnabled")) QuestMode.COURSE else QuestMode.QUEST,
                questId,
                extras.getBoolean("courseCompleted"),
                extras.getString("questName") ?: "",
                extras.getBoolean("questFinalMessage"),
                stageId,
                extras.getBoolean("isStagePassed"),
                extras.getString("stageName") ?: "",
                when ((extras["pollType"] as? Number)?.toLong()) {
                    // pollType 0 maps to POLL and 1 maps to TEST. Any other value, or none, gives
                    // INFO.
                    0L -> QuestStageType.POLL
                    1L -> QuestStageType.TEST
                    else -> QuestStageType.INFO
                },
                if (extras.getBoolean("showFinalMessage"))
                    QuestData.FinalMessage(
                        extras.getString("finalMessageTitle"),
                        extras.getString("finalMessageText")
                    ) else null,
                QuestData.Poll(
                    pollId,
                    (extras["points"] as? Number)?.toInt() ?: (extras["pollMinPoints"] as? Number)?.toInt()
                ),
                extras.getString("pollButtonNameOverride"),
                extras.getBoolean("isFreeOrderAllowed")
            ) else null

        withContext(Dispatchers.Main) {
            questManager.open(context, pollId, title = title, quest = questData)
        }
    }
}
