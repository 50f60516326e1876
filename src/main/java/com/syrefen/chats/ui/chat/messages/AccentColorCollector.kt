/*
 * Receives EventSettings values and forwards each one downstream as its accent color int, one
 * emission per settings value, in order.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.getAccentColor
import kotlinx.coroutines.flow.FlowCollector

internal class AccentColorCollector(private val collector: FlowCollector<Int>) :
        FlowCollector<EventSettings> {

    override suspend fun emit(value: EventSettings) {
        collector.emit(value.getAccentColor())
    }
}
