package com.syrefen.chats.ui.chat.messages.adapter

import com.brarotix.adapter.ModularItem
import com.syrefen.chats.data.ChatMessage

/**
 * A row of the chat message list: a message from another attendee or one of the user's own. The
 * message modules compare and bind the shared members; date and likesCount come preformatted.
 */
sealed interface ChatMessageItem : ModularItem {

    val id: String

    /**
     * The id the message had while it was only stored locally, so a sent message keeps its row.
     */
    val localId: String?

    val date: String?

    val message: CharSequence

    /**
     * Compared instead of the text, which may be a large spanned string.
     */
    val messageHash: Int

    val status: ChatMessage.Status

    /**
     * Whether the like button shows (ChatMessageView.setStatus's likeVisible).
     */
    val progress: Boolean

    /**
     * Whether the reply button shows (ChatMessageView.setStatus's replyVisible).
     */
    val error: Boolean

    val repliedMessage: RepliedMessage?

    val isDeletable: Boolean

    val url: Url?

    val attachment: Attachment?

    val likesCount: String

    val likedByMe: Boolean

    /**
     * The author of an incoming message.
     */
    data class User(
        val attendeeId: Long,
        val name: String,
        val imageUrl: String?,
        val isOrganizer: Boolean
    )

    data class IncomingMessage(
        override val id: String,
        override val localId: String?,
        override val date: String?,
        override val message: CharSequence,
        override val messageHash: Int,
        override val status: ChatMessage.Status,
        override val progress: Boolean,
        override val error: Boolean,
        override val repliedMessage: RepliedMessage?,
        override val isDeletable: Boolean,
        override val url: Url?,
        override val attachment: Attachment?,
        override val likesCount: String,
        override val likedByMe: Boolean,
        val user: User,
        val eventColor: Int
    ) : ChatMessageItem

    data class OutgoingMessage(
        override val id: String,
        override val localId: String?,
        override val date: String?,
        override val message: CharSequence,
        override val messageHash: Int,
        override val status: ChatMessage.Status,
        override val progress: Boolean,
        override val error: Boolean,
        override val repliedMessage: RepliedMessage?,
        override val isDeletable: Boolean,
        override val url: Url?,
        override val attachment: Attachment?,
        override val likesCount: String,
        override val likedByMe: Boolean
    ) : ChatMessageItem

    /**
     * A link preview.
     */
    data class Url(
        val url: String,
        val type: Type,
        val title: String?,
        val description: String?,
        val text: String?,
        val thumbnailUrl: String?,
        val providerName: String?
    ) {
        enum class Type { IMAGE, VIDEO, UNKNOWN }
    }

    /**
     * A file sent with a message; url is where it is downloaded from.
     */
    sealed interface Attachment {

        val url: String

        val title: String

        /**
         * width and height are the fitted size in pixels; fit tells whether the image is scaled
         * into them.
         */
        data class ImageAttachment(
            override val title: String,
            val fullUrl: String,
            val thumbUrl: String?,
            val paletteColor: Int?,
            val width: Int?,
            val height: Int?,
            val fit: Boolean,
            val description: String?
        ) : Attachment {
            override val url: String get() = fullUrl

            val isFit: Boolean get() = fit
        }

        data class FileAttachment(
            override val title: String,
            override val url: String
        ) : Attachment
    }

    /**
     * The message a message replies to; name is the attachment's file name or caption.
     */
    data class RepliedMessage(
        val messageId: String,
        val text: String,
        val authorName: String,
        val attachment: RepliedAttachment?
    ) {
        val message: String get() = text

        data class RepliedAttachment(
            val name: CharSequence,
            val uri: String,
            val type: Type
        ) {
            val url: String get() = uri

            val title: CharSequence get() = name

            enum class Type { IMAGE, FILE }
        }
    }
}
