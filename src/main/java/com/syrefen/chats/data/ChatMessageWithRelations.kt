package com.syrefen.chats.data

import java.util.Date

/**
 * A stored message as the chat screen shows it: its author's name, link preview, replied message,
 * attachments, mentions and reactions.
 */
data class ChatMessageWithRelations(
    val messageId: String,
    val status: ChatMessage.Status,
    val text: String,
    val attendeeId: Long,
    val date: Date,
    val localId: String?,
    val authorName: String?,
    val chatUrl: ChatUrl?,
    val details: Details?,
    val imageAttachment: ChatAttachment.Image?,
    val videoAttachment: ChatAttachment.Video?,
    val fileAttachment: ChatAttachment.File?,
    val mentions: List<ChatMention>,
    val reactions: List<ChatReaction>
) {
    /**
     * The message this one replies to.
     */
    data class Details(
        val messageId: String,
        val text: String,
        val attendeeId: Long,
        val authorName: String?,
        val attachment: ChatAttachment.Message.Attachment?
    )
}
