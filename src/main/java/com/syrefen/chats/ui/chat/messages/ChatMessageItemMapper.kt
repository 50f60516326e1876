/*
 * Maps one stored message to at most one link-preview item and at most one attachment item. The
 * two calls are independent, and each returns null when the message carries nothing of that kind.
 * Link previews need no url resolution, while attachment urls go through the injected resolver,
 * the image one tied to the event id.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.data.ChatMessageWithRelations
import com.syrefen.chats.data.ChatUrl
import com.syrefen.chats.service.ChatUrlResolver
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem

/**
 * Turns ChatMessageWithRelations link previews and attachments into list items, resolving attachment urls
 * through ChatUrlResolver.
 */
internal class ChatMessageItemMapper(private val urls: ChatUrlResolver) {

    fun mapUrl(message: ChatMessageWithRelations): ChatMessageItem.Url? =
        message.chatUrl?.let { chatUrl ->
            val title = chatUrl.title
            val description = chatUrl.description
            val text = chatUrl.text
            // A thumbnail wins; without one, only IMAGE links reuse their own url as the preview
            // image, so a VIDEO or OTHER link without a thumbnail gets null.
            val imageUrl = chatUrl.thumbnailUrl ?: chatUrl.url.takeIf { chatUrl.type == ChatUrl.Type.IMAGE }
            val type = when (chatUrl.type) {
                ChatUrl.Type.IMAGE -> ChatMessageItem.Url.Type.IMAGE
                ChatUrl.Type.VIDEO -> ChatMessageItem.Url.Type.VIDEO
                ChatUrl.Type.OTHER -> ChatMessageItem.Url.Type.UNKNOWN
            }

            ChatMessageItem.Url(
                url = chatUrl.url,
                type = type,
                title = title,
                description = description,
                text = text,
                thumbnailUrl = imageUrl,
                providerName = chatUrl.providerName
            )
        }

    fun mapAttachment(eventId: Long, message: ChatMessageWithRelations): ChatMessageItem.Attachment? =
        when {
            // Checked in the order image, video, file, so a message with several attachments
            // yields only the first one present.
            message.imageAttachment != null -> message.imageAttachment.let {
                // fit is true when a dimension is unknown or the original is larger than the
                // fitted size: a 4000x3000 image fitted to 800x600 gives true, while a result
                // equal to the original size gives false.
                val wh = fitSize(it.width, it.height, maxSize, thumbnailSize)
                ChatMessageItem.Attachment.ImageAttachment(
                    title = it.title,
                    fullUrl = urls.resolveEventUrl(eventId, it.url),
                    thumbUrl = null,
                    paletteColor = null,
                    width = wh.width,
                    height = wh.height,
                    fit = it.width == null || it.height == null || it.width > wh.width || it.height > wh.height,
                    description = it.description
                )
            }
            // Videos get no preview and are shown as a plain file entry.
            message.videoAttachment != null ->
                ChatMessageItem.Attachment.FileAttachment(
                    message.videoAttachment.title,
                    urls.resolveUrl(message.videoAttachment.url)
                )
            message.fileAttachment != null ->
                ChatMessageItem.Attachment.FileAttachment(
                    message.fileAttachment.title,
                    urls.resolveUrl(message.fileAttachment.url)
                )
            else -> null
        }
}
