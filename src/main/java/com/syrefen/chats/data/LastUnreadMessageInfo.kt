package com.syrefen.chats.data

/**
 * The first message of a room not read yet.
 */
data class LastUnreadMessageInfo(
    val messageId: String,
    val date: Long
)
