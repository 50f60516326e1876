/*
 * Returns the EventSettings flow for one room, observed through the model's eventSettingsSource on
 * behalf of model.settingsOwner.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.api.content.entities.EventSettings
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow

@ExperimentalCoroutinesApi
internal fun accentColorSettingsFlow(
    model: ChatMessagesModel,
    roomId: String
): Flow<EventSettings> =
        model.eventSettingsSource.observeSettings(model.settingsOwner, roomId)
