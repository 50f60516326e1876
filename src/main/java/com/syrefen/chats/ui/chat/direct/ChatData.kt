/*
 * Identifies one direct chat: its event, the other attendee and that attendee's display name.
 */
package com.syrefen.chats.ui.chat.direct

data class ChatData(
    val eventId: Long,
    val attendeeId: Long,
    val attendeeName: String
)
