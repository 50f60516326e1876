/*
 * Groups one chat message with its optional sender and with the attachments, URLs, mentions and
 * reactions that belong to it, so they travel together.
 */
package com.syrefen.chats.service

import com.syrefen.chats.data.ChatAttachment
import com.syrefen.chats.data.ChatMention
import com.syrefen.chats.data.ChatMessage
import com.syrefen.chats.data.ChatReaction
import com.syrefen.chats.data.ChatUrl
import com.syrefen.chats.data.ChatUser

class ChatMessageBundle(
    val message: ChatMessage,
    val sender: ChatUser?,
    val attachments: List<ChatAttachment>,
    val urls: List<ChatUrl>,
    val mentions: List<ChatMention>,
    val reactions: List<ChatReaction>
)
