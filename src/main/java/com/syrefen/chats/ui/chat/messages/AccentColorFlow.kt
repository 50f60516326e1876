/*
 * Maps an EventSettings flow to accent color ints: each collect subscribes to the source anew,
 * with the caller's collector wrapped in AccentColorCollector.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.api.content.entities.EventSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccentColorFlow(private val source: Flow<EventSettings>) :
        Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(AccentColorCollector(collector))
    }
}
