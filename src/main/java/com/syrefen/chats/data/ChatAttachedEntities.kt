/*
 * Declares the Room entities for four attachment tables, each keyed by the parent message's id, so
 * a message has at most one attached message, one image, one video and one file. The attached
 * message is a copy of a quoted message: its text, date, author and one optional attachment spread
 * over five nullable columns.
 */
package com.syrefen.chats.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The attachment tables: one row per message, removed with its message.
 */
@Entity(
    tableName = "attachedMessages",
    foreignKeys = [ForeignKey(entity = ChatMessage::class, parentColumns = ["id"], childColumns = ["parentMessageId"], onDelete = ForeignKey.CASCADE)]
)
/**
 * Only parentMessageId carries a foreign key; messageId names the quoted message without one, so
 * deleting the quoted message leaves this copy in place.
 */
data class ChatAttachedMessage(
    @PrimaryKey val parentMessageId: String,
    val messageId: String,
    val text: String,
    val date: Date,
    val attendeeId: Long,
    val attachmentUrl: String?,
    val attachmentType: ChatAttachment.Message.Attachment.Type?,
    val attachmentFileName: String?,
    val attachmentImageWidth: Int?,
    val attachmentImageHeight: Int?
)

/**
 * Preview, width, height and description may be null, while title, url and type are required.
 */
@Entity(
    tableName = "attachedImages",
    foreignKeys = [ForeignKey(entity = ChatMessage::class, parentColumns = ["id"], childColumns = ["parentMessageId"], onDelete = ForeignKey.CASCADE)]
)
data class ChatAttachedImage(
    @PrimaryKey val parentMessageId: String,
    val title: String,
    val preview: String?,
    val url: String,
    val type: String,
    val width: Int?,
    val height: Int?,
    val description: String?
)

@Entity(
    tableName = "attachedVideos",
    foreignKeys = [ForeignKey(entity = ChatMessage::class, parentColumns = ["id"], childColumns = ["parentMessageId"], onDelete = ForeignKey.CASCADE)]
)
data class ChatAttachedVideo(
    @PrimaryKey val parentMessageId: String,
    val title: String,
    val url: String,
    val type: String
)

/**
 * Unlike a video, a file may be stored without a type.
 */
@Entity(
    tableName = "attachedFiles",
    foreignKeys = [ForeignKey(entity = ChatMessage::class, parentColumns = ["id"], childColumns = ["parentMessageId"], onDelete = ForeignKey.CASCADE)]
)
data class ChatAttachedFile(
    @PrimaryKey val parentMessageId: String,
    val title: String,
    val url: String,
    val type: String?
)
