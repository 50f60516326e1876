package com.syrefen.chats.data

import java.util.Date

/**
 * A room's last message with its author's name and mentions, as the chat list shows it.
 */
data class MessageWithAttendee(
    val messageId: String,
    val roomId: String,
    val message: String,
    val attendeeId: Long,
    val date: Date,
    val attendeeName: String?,
    val mentions: List<ChatMention>
)
