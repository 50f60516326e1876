/*
 * Delivers a local notification by opening MainActivity directly, under the same "notification"
 * extra key that the presenter's tap intent uses.
 */
package com.syrefen.service.notifications

import android.content.Context
import android.content.Intent
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationsSender
import com.allenex.syrefen.ui.MainActivity

class LocalNotificationHandler(private val context: Context) : NotificationsSender {

    override fun send(notification: Notification.Local) {
        // NEW_TASK is needed because this context may not be an Activity.
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("notification", notification)
        )
    }
}
