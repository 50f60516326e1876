package com.syrefen.chats.data

/**
 * A room as the chat list shows it: its members (an unknown member's name is its id), its last
 * message, and whether its notifications reach the profile.
 */
data class ChatRoomWithLastMessage(
    val room: ChatRoom,
    val members: List<ChatUser>,
    val lastMessage: MessageWithAttendee?,
    val isNotificationsEnabled: Boolean
)
