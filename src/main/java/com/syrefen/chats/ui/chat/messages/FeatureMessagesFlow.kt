/*
 * Picks the messages state flow for a profile: a profile with an id other than -1 follows the
 * CHATS feature status, while id -1 gets one empty Messages state.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.features.FeatureStatusesService.Feature
import com.syrefen.profile.data.Profile
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@ExperimentalCoroutinesApi
internal fun featureMessagesFlow(
    model: ChatMessagesModel,
    profile: Profile
): Flow<ChatMessagesState> {
    return if (profile.id != -1L) {
        // flatMapLatest cancels the flow for the previous status whenever the status changes.
        model.featureStatuses.observeFeatureStatus(Feature.CHATS)
            .flatMapLatest { status ->
                featureStatusMessagesFlow(status, model, profile)
            }
    } else {
        flowOf(ChatMessagesState.Messages())
    }
}
