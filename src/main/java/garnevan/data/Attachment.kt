/*
 * Models a message's attachments as four kinds: a linked message, an image, a video or a file. The
 * class is sealed, so a when over an Attachment covers every kind with no else branch. MessageLink
 * holds its own attachment list, which lets a linked message carry images or files of its own.
 */
package garnevan.data

import java.util.Date

/**
 * An attachment of a message; parseAttachment builds it.
 */
sealed class Attachment {
    data class MessageLink(
        val timestamp: Date,
        val text: String,
        val author: String,
        val link: String,
        val attachments: List<Attachment>
    ) : Attachment()

    /**
     * The size and preview fields are nullable, so an image may come without dimensions.
     */
    data class Image(
        val title: String,
        val preview: String?,
        val link: String,
        val type: String,
        val width: Int?,
        val height: Int?,
        val size: Long?,
        val description: String?
    ) : Attachment()

    data class Video(
        val title: String,
        val link: String,
        val type: String,
        val size: Long?
    ) : Attachment()

    /**
     * Unlike Image and Video, type is nullable here.
     */
    data class File(
        val title: String,
        val link: String,
        val type: String?
    ) : Attachment()
}
