/*
 * Sends messages with optional attachments into one room, looking up the event's chat session at
 * send time rather than holding it.
 */
package com.syrefen.chats.ui.chat.group

import com.syrefen.chats.service.ChatSession
import com.syrefen.chats.service.ChatSessionProvider
import com.syrefen.chats.ui.chat.messages.MessageSender
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class GroupChatInteractor(
    private val eventId: Long,
    private val roomId: String
) : MessageSender, KoinComponent {
    override val id = flowOf(roomId)

    private val sessionProvider by inject<ChatSessionProvider>()

    /**
     * If getSession returns null for the event, nothing is sent and the elvis operator yields
     * Unit.
     */
    override suspend fun send(sequence: CharSequence, name: String?, attachment: ChatSession.Attachment?) =
        sessionProvider.getSession(eventId)?.sendAttachment(roomId, sequence, name, attachment)
        ?: Unit
}
