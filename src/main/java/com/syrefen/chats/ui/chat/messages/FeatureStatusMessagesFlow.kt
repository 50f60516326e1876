/*
 * Maps one CHATS feature status to a messages state flow: only READY leads to real room messages,
 * and every other status emits Empty once.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.features.FeatureStatusesService
import com.syrefen.profile.data.Profile
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@ExperimentalCoroutinesApi
internal fun featureStatusMessagesFlow(
    status: FeatureStatusesService.Status,
    model: ChatMessagesModel,
    profile: Profile
): Flow<ChatMessagesState> = when (status) {
    FeatureStatusesService.Status.READY ->
        model.room.id
            .flatMapLatest { roomId ->
                messagesFlowByRoom(model, profile, roomId)
            }
    else -> flowOf(ChatMessagesState.Empty)
}
