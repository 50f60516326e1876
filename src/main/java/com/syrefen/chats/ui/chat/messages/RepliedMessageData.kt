package com.syrefen.chats.ui.chat.messages

/**
 * The message being replied to, as the reply preview above the input shows it.
 */
data class RepliedMessageData(
    val messageId: String,
    val authorName: String,
    val text: String,
    val attachment: ChatMessages.Attachment?
)
