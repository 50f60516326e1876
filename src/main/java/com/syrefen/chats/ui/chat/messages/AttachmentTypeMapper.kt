/*
 * Maps an attachment's type to the type a reply preview shows.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.data.ChatAttachment
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem

internal fun ChatAttachment.Message.Attachment.Type.toRepliedAttachmentType(): ChatMessageItem.RepliedMessage.RepliedAttachment.Type = when (this) {
    // Only IMAGE keeps its own kind, and every other type falls through to FILE, so a new
    // attachment type shows as a file unless it gets its own branch.
    ChatAttachment.Message.Attachment.Type.IMAGE -> ChatMessageItem.RepliedMessage.RepliedAttachment.Type.IMAGE
    else -> ChatMessageItem.RepliedMessage.RepliedAttachment.Type.FILE
}
