package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.data.ChatMessageWithRelations
import com.syrefen.chats.data.ChatRoom
import com.syrefen.profile.data.Profile
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

/**
 * The combine step of messagesFlowByRoom: one MessagesData from the room, its messages, the date
 * of its last message (the epoch while it has none) and its organizers.
 */
internal fun messagesTransform(
    profile: Profile,
    model: ChatMessagesModel,
    roomId: String
): suspend (ChatRoom, List<ChatMessageWithRelations>, Date?, List<Long>) -> ChatMessagesModel.MessagesData {
    val data = ChatMessagesModelDataLambda(profile, model, roomId)
    return { room, messages, date, organizers -> data(room, messages, date ?: Date(0), organizers) }
}

/**
 * A failing message source is logged and ends the room's messages; the list keeps what it shows.
 */
internal fun messagesErrorHandler(): suspend FlowCollector<ChatMessagesModel.MessagesData>.(Throwable) -> Unit = { error ->
    if (error is CancellationException) throw error
    Logger.log("ChatMessages", "Unable to read the messages: ${error.message}")
}
