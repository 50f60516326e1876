package com.syrefen.chats.data

import java.util.Date

/**
 * A stored message with the links of its attachments, as a reply copies it.
 */
data class ChatMessageEntity(
    val messageId: String,
    val text: String,
    val attendeeId: Long,
    val date: Date,
    val image: Attachments.ImageLink?,
    val video: Attachments.Link?,
    val file: Attachments.Link?
) {
    interface Attachments {
        val url: String
        val title: String

        data class Link(override val url: String, override val title: String) : Attachments

        data class ImageLink(
            override val url: String,
            override val title: String,
            val width: Int?,
            val height: Int?
        ) : Attachments
    }
}
