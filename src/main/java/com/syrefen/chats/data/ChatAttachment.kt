/*
 * Defines the closed set of chat attachment records: a Message with an optional nested Attachment,
 * and Image, Video and File entries, each tied to a parent message id. Each of the two Type enums
 * has a converter that turns an ordinal back into a constant.
 */
package com.syrefen.chats.data

import java.util.Date

sealed interface ChatAttachment {

    enum class Type {
        IMAGE, FILE;

        class TypeConverter {
            /**
             * Indexes into values(), so 0 gives IMAGE, 1 gives FILE, and any other number throws
             * ArrayIndexOutOfBoundsException.
             */
            fun fromOrdinal(ordinal: Int): Type = Type.values()[ordinal]
        }
    }

    data class Message(
        val parentMessageId: String,
        val messageId: String,
        val text: String,
        val date: Date,
        val attendeeId: Long,
        val attachment: Attachment?,
    ) : ChatAttachment {

        data class Attachment(
            val attachmentUrl: String,
            val attachmentType: Type,
            val attachmentFileName: String,
            val attachmentImageWidth: Int?,
            val attachmentImageHeight: Int?,
        ) {
            enum class Type {
                IMAGE, FILE;
            }

            class AttachmentTypeConverter {
                /**
                 * Storing the ordinal ties saved numbers to declaration order, so reordering IMAGE
                 * and FILE would change what existing values mean.
                 */
                fun toOrdinal(type: Type) = type.ordinal
                fun fromOrdinal(ordinal: Int) = Type.values()[ordinal]
            }
        }
    }

    data class Image(
        val parentMessageId: String,
        val title: String,
        val preview: String? = null,
        val url: String,
        val type: String,
        val width: Int? = null,
        val height: Int? = null,
        val description: String? = null,
    ) : ChatAttachment

    data class Video(
        val parentMessageId: String,
        val title: String,
        val url: String,
        val type: String,
    ) : ChatAttachment

    data class File(
        val parentMessageId: String,
        val title: String,
        val url: String,
        val type: String?,
    ) : ChatAttachment
}
