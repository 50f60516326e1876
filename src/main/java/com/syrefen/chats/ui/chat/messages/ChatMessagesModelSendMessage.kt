/*
 * Sends a chat message with an optional reply target and an attachment derived from the picked
 * media.
 */
package com.syrefen.chats.ui.chat.messages

import android.util.Size
import com.syrefen.chats.service.ChatSession.Attachment.File
import com.syrefen.chats.service.ChatSession.Attachment.Image
import com.syrefen.mediapicker.MediaPicker
import com.syrefen.mediapicker.contains
import app.net.ContentUtils
import logging.Logger

internal class ChatMessagesModelSendMessage(
    private val media: MediaPicker.Media?,
    private val model: ChatMessagesModel,
    private val message: CharSequence,
    private val repliedMessageId: String?
) {

    suspend operator fun invoke() {
        // Media passing contains goes as Image, other non-null media as File, and null media
        // sends no attachment.
        val attachment = media?.takeIf(MediaPicker.Media::contains)?.let { media ->
            val imageSize: Size? = runCatching {
                ContentUtils.getImageSize(media.uri, model.context)
            }.getOrElse {
                Logger.log("ChatMessages", "Unable to get image size from exif data: ${it.message}")
                null
            }

            media.run {
                // Width and height stay null when the size could not be read.
                Image(uri, name, mimeType, imageSize?.width, imageSize?.height)
            }
        } ?: media?.run {
            File(uri, name, mimeType)
        }

        model.room.send(message, repliedMessageId, attachment)
    }
}
