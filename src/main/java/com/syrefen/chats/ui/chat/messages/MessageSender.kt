/*
 * Sends a chat message with an optional replay id and attachment, and exposes an id as a Flow.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.service.ChatSession
import kotlinx.coroutines.flow.Flow

internal interface MessageSender {

    val id: Flow<String>
    suspend fun send(text: CharSequence, replay: String?, attachments: ChatSession.Attachment?)
}
