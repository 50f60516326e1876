package com.syrefen.chats.data

/**
 * A room's invitation state as the chat server reports it. Stored by ordinal in rooms.invitationStatus.
 */
enum class ChatInvitationStatus {
    ACCEPTED,
    WAITING,
    PENDING,
    DECLINED,
    BLOCKED
}
