/*
 * Declares a notification handler for chat notifications, adding no members of its own.
 */
package com.syrefen.chats.service

import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationHandler

interface ChatNotificationListener : NotificationHandler<Notification.Chat>
