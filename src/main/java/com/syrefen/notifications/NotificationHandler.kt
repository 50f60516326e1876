/*
 * Callbacks for notifications of type T, run when one arrives and when it is clicked.
 */
package com.syrefen.notifications

import android.content.Context

interface NotificationHandler<T : Notification> {

    suspend fun onNotificationReceived(context: Context, notification: T)
    suspend fun onNotificationClicked(context: Context, notification: T)
}
