/*
 * Handles feed push notifications. On arrival, a notification is dropped if the app is running and
 * the top screen already shows the same component; otherwise it is recorded by tag and component
 * id and built as big-text content. On click, the component and event ids must be present and the
 * event must match the stored current event. Then a destination is built: a native feed key or a
 * React intent, chosen by the NativeFeeds preview flag. Only after that succeeds is the record
 * deleted and the navigation history rewritten on the main thread.
 */
package com.syrefen.service.notifications

import android.content.Context
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import com.clean.country.R
import com.syrefen.FeaturePreview
import com.syrefen.FeedKeyFactory
import com.syrefen.ReactNavigator
import com.syrefen.app.AppStateController
import com.syrefen.app.EventIdStore
import com.syrefen.events.ReactConfigProvider
import com.syrefen.flow.FlowKey
import com.syrefen.flow.TraversalHolder
import com.syrefen.flow.ViewKey
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationBuilder
import com.syrefen.notifications.NotificationHandler
import com.syrefen.notifications.data.NotificationsRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import flow.Direction
import flow.Flow
import flow.history
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class NotificationHandlerFeed(
    private val state: AppStateController,
    private val preferences: EventIdStore,
    private val events: EventsRepository,
    private val notifications: NotificationsRepository,
    private val traversalManager: TraversalHolder,
    private val presenter: NotificationBuilder,
    private val reactConfig: ReactConfigProvider,
    private val reactFeature: ReactNavigator,
    private val feedsFeature: FeedKeyFactory,
) : NotificationHandler<Notification.Feed> {

    /**
     * A notification without a componentId is never suppressed and never saved, but it is still
     * configured for display.
     */
    override suspend fun onNotificationReceived(context: Context, notification: Notification.Feed) {
        val componentId = notification.extra?.componentId

        // If the app is running and the feed screen is open, we don't show the notification
        val currentKey = traversalManager.traversal?.destination?.top<Any>()
        // All four checks must hold to skip display; a top key that is not a FlowKey always lets
        // the notification through.
        if (state.isRunning() && currentKey is FlowKey && componentId != null && componentId == currentKey.componentId) {
            return
        }

        if (componentId != null) {
            // This record is removed only in onNotificationClicked, and only after a destination
            // is built, so failed clicks leave it stored.
            notifications.save(notification.tag, componentId)
        }

        presenter.configure(notification) { builder ->
            builder.setContentTitle(context.getString(R.string.app_name))
            builder.setContentText(notification.message)
            builder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(notification.message)
            )
        }
    }

    /**
     * Missing ids only log and return, with no dialog, since there is nothing to explain to the
     * user.
     */
    override suspend fun onNotificationClicked(context: Context, notification: Notification.Feed) {
        val componentId = notification.extra?.componentId ?: kotlin.run {
            Logger.debug("Notifications", "Unable to show Feed notification: componentId is missing")
            return
        }

        val eventId = notification.extra?.eventId ?: kotlin.run {
            Logger.debug("Notifications", "Unable to show Feed notification: eventId is missing")
            return
        }

        // A notification for another event never navigates; the user sees an error naming that
        // event where possible, and the record stays saved.
        if (eventId != preferences.currentEventId) {
            val error = getWrongEventErrorMessage(context, eventId)
            // Dialogs must be created on the main thread, while this suspend function may run
            // elsewhere.
            withContext(Dispatchers.Main) {
                MaterialAlertDialogBuilder(context, 0)
                    .setMessage(error)
                    .setPositiveButton(R.string.common_ok, null)
                    .create()
                    .show()
            }
            return
        }

        // An attempt to restore the feed's key
        val feedKey: Parcelable = if (FeaturePreview.NativeFeeds.isEnabled(context)) {

            val data = notification.data.properties ?: emptyMap()
            // The id may arrive as a number or a string: 42 or "42" both give 42L, while "abc" or
            // an absent key give null and abort here.
            val feedId = data["socialNetworkId"].parseLong()
            if (feedId == null) {
                Logger.warning("Notifications", "Unable to show feed notification: feedId is missing")

                withContext(Dispatchers.Main) {
                    MaterialAlertDialogBuilder(context, 0)
                        .setMessage(R.string.feed_cant_open)
                        .setPositiveButton(R.string.common_ok, null)
                        .create()
                        .show()
                }
                return
            }
            // The theme id is optional; null is passed through to createFeedKey unchanged.
            val feedThemeId = data["socialFeedThemeId"].parseLong()

            feedsFeature.createFeedKey(eventId, feedId, feedThemeId, uuid = componentId)
        } else {
            // An attempt to restore the feed's key
            val reactConfig = try {
                val data = notification.data.properties ?: emptyMap()
                reactConfig.getReactConfig(eventId, componentId, data)
            } catch (ex: Throwable) {
                Logger.warning("Notifications", "Unable to show feed notification ${ex.message}")

                withContext(Dispatchers.Main) {
                    MaterialAlertDialogBuilder(context, 0)
                        .setMessage(R.string.feed_cant_open)
                        .setPositiveButton(R.string.common_ok, null)
                        .create()
                        .show()
                }
                return
            }
            reactFeature.createIntent(eventId, reactConfig, componentId)
        }

        // Deleted only once a key exists, so earlier returns keep the record.
        notifications.delete(notification.tag, componentId)

        // Restoring the app's history
        withContext(Dispatchers.Main) {

            val flow = Flow.get(context)
            flow.setHistory(history {
                // Keeping the screens below the first react-feature screen
                val frames: Iterable<ViewKey> = Iterable { flow.history.reverseIterator<ViewKey>() }
                val keys = ArrayList<ViewKey>()
                for (key in frames) {
                    if (reactFeature.canHandle(key)) {
                        break
                    }
                    keys.add(key)
                }
                pushAll(keys)

                // Showing a new feed
                push(feedKey)
            }, Direction.FORWARD)
        }
    }

    /**
     * Falls back to the generic message when the event is unknown or its title is null or empty.
     */
    private suspend fun getWrongEventErrorMessage(context: Context, eventId: Long): CharSequence {

        val eventTitle = events.getEvent(eventId)?.title

        return if (eventTitle.isNullOrEmpty()) {
            context.getString(R.string.feed_incorrect_event_error)
        } else {
            context.getString(R.string.feed_incorrect_event_error_format, eventTitle)
        }
    }
}

// Reads an id that may come either as a number or as a string
private fun Any?.parseLong(): Long? = when (this) {
    is Number -> toLong()
    is String -> toLongOrNull()
    else -> null
}
