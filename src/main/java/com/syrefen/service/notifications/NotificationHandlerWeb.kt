/*
 * Handles web notifications. On receipt it saves the id and component pair and posts a system
 * notification, unless the app is running and already showing that component. On click it deletes
 * that saved pair and, if an event id is present, opens the event in a modal web view. Both save
 * and delete happen only when the notification has a component id.
 */
package com.syrefen.service.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import com.clean.country.R
import com.syrefen.Feature
import com.syrefen.ViewMode
import com.syrefen.app.AppStateController
import com.syrefen.flow.FlowKey
import com.syrefen.flow.TraversalHolder
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationBuilder
import com.syrefen.notifications.NotificationHandler
import com.syrefen.notifications.data.NotificationsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationHandlerWeb(
    private val notifications: NotificationsRepository,
    private val state: AppStateController,
    private val traversalManager: TraversalHolder,
    private val notificationsPresenter: NotificationBuilder,
    private val webView: Feature.WebView
) : NotificationHandler<Notification.Web> {

    override suspend fun onNotificationClicked(context: Context, notification: Notification.Web) {
        // The delete matches the save in onNotificationReceived by notification id and component
        // id.
        notification.extra?.componentId?.let { notifications.delete(notification.id, it) }

        // Without an eventId a click only clears the saved record.
        notification.extra?.eventId?.let { eventId ->
            val config = Feature.WebView.Config(mode = ViewMode.MODAL, componentId = notification.extra?.componentId)
            // Runs show on the main dispatcher, since this suspend function may be called from a
            // background one.
            withContext(Dispatchers.Main) { webView.show(context, eventId, notification.content.title, config) }
        }
    }

    override suspend fun onNotificationReceived(context: Context, notification: Notification.Web) {
        // Skip the notification while the app is running and already shows its component
        val hasCurrentComponent = notification.extra?.componentId?.let { componentId ->
            state.isRunning() && (traversalManager.traversal?.destination?.top<Any>() as? FlowKey)?.componentId == componentId
        } ?: false

        if (hasCurrentComponent) return

        // The pair is saved before posting, so a later click can delete it.
        notification.extra?.componentId?.let { notifications.save(notification.id, it) }

        // The app name replaces the default title the presenter set from the text, and the text
        // becomes the body.
        notificationsPresenter.configure(notification) { builder ->
            builder.setContentTitle(context.getString(R.string.app_name))
            builder.setContentText(notification.text)
            // BigTextStyle lets long text expand beyond a single line.
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(notification.text))
        }
    }
}
