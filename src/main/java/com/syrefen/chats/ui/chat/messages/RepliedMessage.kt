/*
 * Holds a reply target's id, optional author, text and optional attachment.
 */
package com.syrefen.chats.ui.chat.messages

data class RepliedMessage (
    val messageId: String,
    val authorName: String?,
    val text: String,
    val attachment: ChatMessages.Attachment?
)
