package com.syrefen.chats.data

/**
 * A room's notification setting, as ChatSettingsDao.notificationSettings reads it.
 */
data class ChatRoomNotificationItem(
    val id: String,
    val notificationSettings: ChatRoom.NotificationSettings
)
