package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.data.ChatMessage2
import com.syrefen.chats.data.ChatRoomWithStatus
import com.syrefen.chats.ui.chat.messages.ChatMessagesModel.MessagesData
import com.syrefen.profile.data.Profile2
import java.util.Date

/**
 * Builds one MessagesData snapshot from the combined inputs, adding the unread value read from the
 * DAO for this room and profile.
 */
internal class ChatMessagesModelDataLambda(
    private val profile: Profile2,
    private val model: ChatMessagesModel,
    private val roomId: String
) {

    suspend operator fun invoke(
        room: ChatRoomWithStatus,
        messages: List<ChatMessage2>,
        date: Date,
        organizers: List<Long>
    ): MessagesData {
        // Looked up on every call using the constructor's roomId, not the room argument.
        val unread = model.messagesDao.getRoomMessagesVersion(roomId, profile.id)

        return MessagesData(
            profile,
            room,
            messages,
            unread,
            date,
            organizers
        )
    }
}
