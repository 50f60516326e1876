/*
 * Holds a message not yet sent: its room, text, author, an optional reply target, and at most one
 * image, one video and one file attachment.
 */
package com.syrefen.chats.data

data class UnsentMessage(
        val id: String,
        val roomId: String,
        val message: String,
        val attendeeId: Long,
        val repliedMessageId: String?,
        val image: Attachment?,
        val video: Attachment?,
        val file: Attachment?
) {

    data class Attachment(val url: String, val title: String, val type: String?)

}
