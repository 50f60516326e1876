/*
 * Builds a room's live Messages state by combining its room row, messages, last message date and
 * organizer ids through messagesTransform, then having the model convert each result.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.profile.data.Profile
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf

@ExperimentalCoroutinesApi
internal fun messagesFlowByRoom(
    model: ChatMessagesModel,
    profile: Profile,
    roomId: String?
): Flow<ChatMessagesState.Messages> = if (roomId != null) {
    MessagesFlow(
        combine(
            model.roomsDao.observeRoom(roomId, profile.id)
                .filterNotNull()
                .distinctUntilChanged(),
            model.messagesDao.messages(roomId)
                .distinctUntilChanged(),
            model.messagesDao.observeLastMessageDate(roomId),
            model.organizersDao.observeOrganizerIds(roomId),
            messagesTransform(profile, model, roomId)
        ).catch(messagesErrorHandler()),
        model
    )
} else {
    // Without a room id, one empty Messages state is emitted.
    flowOf(ChatMessagesState.Messages())
}
