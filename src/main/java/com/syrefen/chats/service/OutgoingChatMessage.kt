/*
 * A message to be sent is modelled as a sealed type with two variants that share a room id,
 * message id, text, optional reply id and optional attachment. The direct variant also carries the
 * room status and the recipient id. Because the type is sealed, a when over it can cover every
 * variant without an else branch.
 */
package com.syrefen.chats.service

import android.net.Uri
import com.syrefen.chats.data.ChatRoom

sealed interface OutgoingChatMessage {

    val roomId: String
    val messageId: String
    val text: String
    val repliedMessageId: String?
    val attachment: Attachment?

    data class GroupMessage(
        override val roomId: String,
        override val messageId: String,
        override val text: String,
        override val repliedMessageId: String?,
        override val attachment: Attachment?
    ) : OutgoingChatMessage {
        // The output is labelled Group, and the attachment prints through Attachment's data-class
        // toString, Uri included.
        override fun toString(): String =
            "Group(roomId=$roomId, messageId=$messageId, text=$text, " +
                "repliedMessageId=$repliedMessageId, attachment=$attachment)"
    }

    /**
     * Here repliedMessageId and attachment default to null, whereas GroupMessage requires every
     * argument to be passed.
     */
    data class DirectMessage(
        override val roomId: String,
        override val messageId: String,
        override val text: String,
        override val repliedMessageId: String? = null,
        override val attachment: Attachment? = null,
        val roomStatus: ChatRoom.Status,
        val recipientId: Long
    ) : OutgoingChatMessage {
        override fun toString(): String =
            "Direct(roomId=$roomId, messageId=$messageId, text=$text, " +
                "repliedMessageId=$repliedMessageId, attachment=$attachment, " +
                "roomStatus=$roomStatus, recipientId=$recipientId)"
    }

    /**
     * Describes an attachment by a Uri plus name and MIME type strings.
     */
    data class Attachment(
        val uri: Uri,
        val name: String,
        val mimeType: String
    )
}
