/*
 * Contract to customise a notification builder for a given Notification, and to cancel
 * notifications by tag.
 */
package com.syrefen.notifications

import androidx.core.app.NotificationCompat

interface NotificationBuilder {

    fun configure(notification: Notification, block: (NotificationCompat.Builder) -> Unit)
    fun cancelTags(tags: List<String>)
}
