/*
 * Maps each settings value to a title and forwards it downstream: the found chat component's name,
 * or the localized default chats title when no component or name results.
 */
package com.syrefen.chats.ui.chats

import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.findChatComponent
import kotlinx.coroutines.flow.FlowCollector
import resources.R

internal class ChatsModelTitleMapCollector(
    private val downstream: FlowCollector<String>,
    private val model: ChatsModel,
) : FlowCollector<EventSettings> {

    override suspend fun emit(value: EventSettings) {
        downstream.emit(value.components.findChatComponent()?.name ?: model.context.getString(R.string.chats_title))
    }
}
