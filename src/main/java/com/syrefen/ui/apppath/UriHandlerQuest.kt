/*
 * Sends syrefen quest URIs to the quest screen, but only while an event is active. The bundle's
 * learning flag picks course or quest mode, and navigation runs on the main dispatcher.
 */
package com.syrefen.ui.apppath

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.syrefen.QuestNavigator
import com.syrefen.app.EventIdStore
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UriHandlerQuest : UriHandler, KoinComponent {

    private val eventSource: EventIdStore by inject()
    private val questNavigator: QuestNavigator by inject()

    override fun canHandle(uri: Uri): Boolean {
        // The first path segment, not the authority, names the route. For path /quest/42 the
        // segments are quest and 42.
        val host = uri.pathSegments?.firstOrNull()
        return uri.scheme == "syrefen" && host == "quest"
    }

    override suspend fun openUri(context: Context, uri: Uri, bundle: Bundle) {
        val currentEventId = eventSource.currentEventId
        // Throws before any URI parsing.
        if (currentEventId == -1L) {
            throw IllegalStateException("Can't open a quest outside of an event")
        }

        // The second segment is the quest id. A missing or non-numeric segment throws before
        // navigation.
        val questId = uri.pathSegments[1].toLong()
        val questMode = if(bundle.getBoolean("isLearningEnabled")) QuestMode.COURSE else QuestMode.QUEST
        withContext(Dispatchers.Main) {

            questNavigator.open(context, questId, questMode, source = QuestSource.COURSES)
        }
    }
}
