package com.syrefen.chats.data

import java.util.Date

/**
 * The first message of a room not read yet.
 */
data class LastUnreadMessageInfo(
    val messageId: String,
    val date: Date
)
