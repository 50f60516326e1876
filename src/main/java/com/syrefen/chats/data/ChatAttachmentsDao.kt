/*
 * Stores chat attachments by sending each one to the insert method for its concrete subtype.
 * Lookups by id are left to subclasses.
 */
package com.syrefen.chats.data

abstract class ChatAttachmentsDao {

    open suspend fun insertAttachments(attachments: List<ChatAttachment>) {
        // Items are inserted one at a time in list order, and an empty list inserts nothing. The
        // when covers every subtype of the sealed interface, so a new subtype needs its own branch
        // here.
        attachments.forEach { attachment ->
            when (attachment) {
                is ChatAttachment.Message -> insertMessage(attachment)
                is ChatAttachment.Image -> insertImage(attachment)
                is ChatAttachment.Video -> insertVideo(attachment)
                is ChatAttachment.File -> insertFile(attachment)
            }
        }
    }

    abstract suspend fun findAttachmentType(id: String): ChatAttachment.Type?

    abstract suspend fun findMessage(attachmentMessageId: String): ChatAttachment.Message?

    abstract suspend fun insertMessage(attachment: ChatAttachment.Message)

    abstract suspend fun insertImage(attachment: ChatAttachment.Image)

    abstract suspend fun insertVideo(attachment: ChatAttachment.Video)

    abstract suspend fun insertFile(attachment: ChatAttachment.File)
}
