/*
 * Handles alert notifications in two steps: on receipt it may post a system notification, and on
 * tap it shows the alert text in a dialog. Receipt records the alert's extra id under its
 * component id, and the tap deletes that same entry. Nothing is recorded or posted when the app is
 * running and the top flow key already matches that id.
 */
package com.syrefen.service.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import com.clean.country.R
import com.syrefen.app.AppStateController
import com.syrefen.flow.FlowKey
import com.syrefen.flow.TraversalHolder
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationBuilder
import com.syrefen.notifications.NotificationHandler
import com.syrefen.notifications.data.NotificationsRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder as MaterialDialogBuilder
import dialogutil.setDialogMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationHandlerAlert(
    private val state: AppStateController,
    private val notifications: NotificationsRepository,
    private val traversalManager: TraversalHolder,
    private val presenter: NotificationBuilder
) : NotificationHandler<Notification.Alert> {

    override suspend fun onNotificationReceived(context: Context, notification: Notification.Alert) {
        val identifier = notification.extra?.id
        val traversal = traversalManager.traversal
        // With no traversal, current is null, so the early return below is skipped and the
        // notification is posted.
        val current = traversal?.destination?.top<Any>()

        // The screen for this notification is already shown
        if (state.isRunning() && current is FlowKey && identifier != null && identifier == current.key) {
            return
        }

        // Alerts without an extra id are still posted but not recorded, so their click has nothing
        // to delete.
        if (identifier != null) {
            notifications.save(notification.componentId, identifier)
        }

        presenter.configure(notification) { builder ->
            builder.setContentTitle(context.getString(R.string.app_name))
            builder.setContentText(notification.message)

            // BigTextStyle lets the full message expand past the collapsed single line.
            val style = NotificationCompat.BigTextStyle().bigText(notification.message)
            builder.setStyle(style)
        }
    }

    override suspend fun onNotificationClicked(context: Context, notification: Notification.Alert) {
        val id = notification.extra?.id
        if (id != null) {
            notifications.delete(notification.componentId, id)
        }
        val title = notification.notification.title
        // An empty or null title falls back to the description, so title "" shows the description.
        val message = if (title.isNullOrEmpty()) notification.notification.description else title

        // Dialog creation and show run on the main thread regardless of the caller's dispatcher.
        withContext(Dispatchers.Main) {
            MaterialDialogBuilder(context, 0).apply {
                setDialogMessage(this, message)
                setPositiveButton(R.string.common_ok, null)
            }.create().show()
        }

    }

}
