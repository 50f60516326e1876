/*
 * Handles poll push notifications in two phases. onNotificationReceived drops a notification whose
 * component is already at the top of the running app's traversal. Otherwise it stores a record
 * under the notification's tag and component id and fills in the title, the text and the expanded
 * style. onNotificationClicked logs analytics, checks that the poll's event is the selected one,
 * fetches a React config and deletes the stored record before opening the poll. All UI work
 * switches to the main dispatcher.
 */
package com.syrefen.service.notifications

import com.syrefen.open
import android.content.Context
import androidx.core.app.NotificationCompat
import com.clean.country.R
import com.syrefen.ContentNavigator
import com.syrefen.ReactNavigator
import com.syrefen.app.AppStateController
import com.syrefen.app.EventIdStore
import com.syrefen.events.ReactConfigProvider
import com.syrefen.flow.FlowKey
import com.syrefen.flow.TraversalHolder
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationBuilder
import com.syrefen.notifications.NotificationHandler
import com.syrefen.notifications.data.NotificationsRepository
import com.syrefen.polls.PollSource
import com.syrefen.react.ReactConfig
import analytics.AnalyticsEvents
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles poll notifications: shows them when received and opens the poll when clicked.
 */
class NotificationHandlerPolls(
    private val state: AppStateController,
    private val preferences: EventIdStore,
    private val events: EventsRepository,
    private val notifications: NotificationsRepository,
    private val analytics: AnalyticsEvents,
    private val traversalManager: TraversalHolder,
    private val presenter: NotificationBuilder,
    private val reactConfig: ReactConfigProvider,
    private val react: ReactNavigator,
    private val polls: ContentNavigator
) : NotificationHandler<Notification.Poll> {

    /**
     * Falls back to the generic message when the event is unknown or its title is null or empty.
     * Otherwise the title is inserted into the formatted string.
     */
    private suspend fun getWrongEventErrorMessage(context: Context, eventId: Long): CharSequence {
        val eventTitle = events.getEvent(eventId)?.title
        return if (eventTitle.isNullOrEmpty()) {
            context.getString(R.string.poll_incorrect_event_error)
        } else {
            context.getString(R.string.poll_incorrect_event_error_format, eventTitle)
        }
    }

    override suspend fun onNotificationClicked(context: Context, notification: Notification.Poll) {
        val info = notification.pollInfo
        val pollId = info.id
        // This runs before any check, so the initiation is counted even when the poll is never
        // opened.
        analytics.pollInitiated(pollId, info.uuid, PollSource.PUSH)

        val pollEventId = notification.extra?.eventId
        // Without an event id nothing can be validated, so the click ends with only a log line and
        // no message for the user.
        if (pollEventId == null) {
            Logger.d("Notifications", "Unable to show Poll notification: eventId is missing")
            return
        }

        // The poll belongs to another event than the one currently selected
        if (pollEventId != preferences.currentEventId) {
            val error = getWrongEventErrorMessage(context, pollEventId)
            // Dialogs are built on the main thread whatever dispatcher this suspend call runs on.
            withContext(Dispatchers.Main) {
                MaterialAlertDialogBuilder(context, 0)
                    .setMessage(error)
                    .setPositiveButton(R.string.common_ok, null)
                    .create()
                    .show()
            }
            return
        }

        val config: ReactConfig? = try {
            reactConfig.getPollConfig(pollEventId, pollId, notification.message)
        } catch (e: Throwable) {
            Logger.logFormat("Notifications", "Unable to show poll notification %s", e.message)

            withContext(Dispatchers.Main) {
                MaterialAlertDialogBuilder(context, 0)
                    .setMessage(R.string.poll_cant_open)
                    .setPositiveButton(R.string.common_ok, null)
                    .create()
                    .show()
            }
            return
        }

        val componentId = notification.extra?.componentId
        // Deletes the record saved by onNotificationReceived under the same tag and component id.
        // This is skipped when the component id is absent.
        componentId?.let {
            notifications.delete(notification.tag, it)
        }

        // Without a React config the poll is opened natively
        if (config == null) {
            withContext(Dispatchers.Main) {
                polls.open(context, pollId)
            }
        } else {
            withContext(Dispatchers.Main) {
                react.open(context, pollEventId, config, componentId)
            }
        }
    }

    override suspend fun onNotificationReceived(context: Context, notification: Notification.Poll) {
        val componentId = notification.extra?.componentId
        val flowKeyHolder = traversalManager.traversal?.destination
        val flowKey = flowKeyHolder?.top<Any>()

        // Skip the notification while the same component is already on screen
        if (state.isRunning() && flowKey is FlowKey && componentId != null) {
            // Suppression needs all four conditions: the app is running, the top key is a FlowKey,
            // the component id is non-null, and the ids match. For example, component 7 arriving
            // while a key for component 7 is on screen is dropped, and nothing is saved or shown.
            if (componentId == flowKey.componentId) {
                return
            }
        }

        componentId?.let {
            notifications.save(notification.tag, it)
        }

        presenter.configure(notification) { builder ->
            builder.setContentTitle(context.getString(R.string.app_name))
            builder.setContentText(notification.message)

            // BigTextStyle lets the full message show when the notification is expanded, instead
            // of a single truncated line.
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(notification.message))
        }
    }
}
