package com.syrefen.notifications

/**
 * Hands a notification that the app raises itself to the screen that shows it.
 */
interface NotificationsSender {
    fun send(notification: Notification.Local)
}
