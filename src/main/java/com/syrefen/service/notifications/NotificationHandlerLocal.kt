/*
 * Handles local notifications by showing a clicked one as an alert dialog and doing nothing when
 * one arrives.
 */
package com.syrefen.service.notifications

import android.content.Context
import com.clean.country.R
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationHandlerLocal : NotificationHandler<Notification.Local> {

    override suspend fun onNotificationClicked(context: Context, notification: Notification.Local) {
        // Shows the notification as a message dialog on the main thread
        withContext(Dispatchers.Main) {
            // A theme id of 0 sets no override theme, so the dialog takes its style from the given
            // context.
            val dialog = MaterialAlertDialogBuilder(context, 0)
                    .setTitle(notification.title)
                    .setMessage(notification.message)
                    .setPositiveButton(R.string.common_ok, null)
                    .create()
            dialog.show()
        }
    }

    /**
     * Receiving a local notification takes no action here.
     */
    override suspend fun onNotificationReceived(context: Context, notification: Notification.Local) {

    }

}
