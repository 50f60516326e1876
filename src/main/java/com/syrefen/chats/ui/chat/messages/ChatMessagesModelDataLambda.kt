/*
 * Assembles one MessagesData value from a chat room, its messages, a date and organizer ids,
 * adding a value read from the messages DAO for the fixed room and profile.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.data.ChatMessageWithRelations
import com.syrefen.chats.data.ChatRoom
import com.syrefen.chats.ui.chat.messages.ChatMessagesModel.MessagesData
import com.syrefen.profile.data.Profile
import java.util.Date

internal class ChatMessagesModelDataLambda(
    private val profile: Profile,
    private val model: ChatMessagesModel,
    private val roomId: String
) {

    suspend operator fun invoke(
        room: ChatRoom,
        messages: List<ChatMessageWithRelations>,
        date: Date,
        organizers: List<Long>
    ): MessagesData {
        // Queried with the constructor's roomId, not the passed room, so both must refer to the
        // same room.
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
