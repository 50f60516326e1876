/*
 * Handles quest notifications: a click opens the referenced quest when its event is the stored
 * current event, and otherwise shows a dialog naming the other event; receipt builds a system
 * notification unless that quest is already showing. Both entry points are suspend functions, and
 * each dialog and navigation call is switched to Dispatchers.Main. The click path needs both the
 * eventId from the extra and the questId, and stops with a log entry when either is null.
 */
package com.syrefen.service.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import com.clean.country.R
import com.syrefen.QuestNavigator
import com.syrefen.app.AppStateController
import com.syrefen.app.EventIdStore
import com.syrefen.flow.AnimationDuration
import com.syrefen.flow.TraversalHolder
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationBuilder
import com.syrefen.notifications.NotificationHandler
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestSource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

internal class NotificationHandlerQuest(
    private val state: AppStateController,
    private val preferences: EventIdStore,
    private val events: EventsRepository,
    private val traversalManager: TraversalHolder,
    private val presenter: NotificationBuilder,
    private val quests: QuestNavigator
) : NotificationHandler<Notification.Quest> {

    /**
     * Falls back to the generic message when the event is not found or its title is null or empty;
     * an empty title gives quest_incorrect_event_error rather than the format string with a blank
     * name.
     */
    private suspend fun getWrongEventErrorMessage(context: Context, eventId: Long): CharSequence {
        val eventName = events.getEvent(eventId)?.title

        return if (!eventName.isNullOrEmpty()) {
            context.getString(R.string.quest_incorrect_event_error_format, eventName)
        } else {
            context.getString(R.string.quest_incorrect_event_error)
        }
    }

    override suspend fun onNotificationClicked(context: Context, notification: Notification.Quest) {
        val eventId = notification.extra?.eventId

        if (eventId == null) {
            Logger.warning(
                TAG,
                "Unable to handle quest notification: eventId is missing"
            )
            return
        }

        val questId = notification.questId

        if (questId == null) {
            Logger.error(
                TAG,
                "Unable to handle quest notification: questId is missing or malformed"
            )
            return
        }

        // Quests open only within the current event; for any other event id, the message is built
        // first and only the dialog is shown on Main.
        if (eventId == preferences.currentEventId) {
            withContext(Dispatchers.Main) {
                quests.open(context, questId, QuestMode.QUEST, QuestSource.NOTIFICATION)
            }
        } else {
            val errorMessage = getWrongEventErrorMessage(context, eventId)

            withContext(Dispatchers.Main) {
                MaterialAlertDialogBuilder(context, 0)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.common_ok, null)
                    .create()
                    .show()
            }
        }
    }

    override suspend fun onNotificationReceived(context: Context, notification: Notification.Quest) {
        // Null when there is no traversal or destination, in which case the check below fails and
        // the notification is shown.
        val key: Any? = traversalManager.traversal?.destination?.top<Any>()

        // No notification is shown while the quest it refers to is already on screen
        if (state.isRunning() && key is AnimationDuration && key.duration == notification.questId) {
            return
        }

        // The title is always the app name; BigTextStyle lets the full text expand beyond a single
        // line.
        presenter.configure(notification) {
            it.setContentTitle(context.getString(R.string.app_name))
            it.setContentText(notification.text)
            it.setStyle(NotificationCompat.BigTextStyle().bigText(notification.text))
        }
    }

    companion object {
        private const val TAG = "Notifications"
    }
}
