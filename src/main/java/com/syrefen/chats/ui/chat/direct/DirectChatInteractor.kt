/*
 * Connects a direct chat screen to the chat backend as a MessageSender for the room id and user id
 * given at construction. The id flow follows a profile id looked up by the room id, then switches
 * to the room title stored for that id and the user. send forwards a message to the room's chat
 * session. Koin resolves the dependencies on first use.
 */
package com.syrefen.chats.ui.chat.direct

import com.syrefen.chats.data.ChatRoomsDao
import com.syrefen.chats.service.ChatSession
import com.syrefen.chats.service.ChatSessionProvider
import com.syrefen.chats.ui.chat.messages.MessageSender
import com.syrefen.profile.data.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class DirectChatInteractor(
    private val roomId: Long,
    private val userId: Long
) : MessageSender, KoinComponent {

    private val profileStore: ProfileRepository by inject()
    private val chatRoomsDao: ChatRoomsDao by inject()
    private val chatService: ChatSessionProvider by inject()

    /**
     * Each read of this property builds a new flow. flatMapLatest drops the title query for an
     * older profile id as soon as a newer one arrives, and the upstream work runs on the IO
     * dispatcher.
     */
    override val id: Flow<String>
        get() = profileStore.observeProfileId(roomId)
            .flatMapLatest { eventId ->
                chatRoomsDao.observeRoomTitle(eventId, guid = userId)
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    override suspend fun send(
        sender: CharSequence,
        text: String?,
        attachment: ChatSession.Attachment?
    ) {
        // If no session exists for the room, getSession gives null and the message is skipped
        // without any error.
        chatService.getSession(roomId)?.apply {
            sendEventAttachment(
                roomId = userId,
                text = sender,
                parentId = text,
                file = attachment
            )
        }
    }
}
