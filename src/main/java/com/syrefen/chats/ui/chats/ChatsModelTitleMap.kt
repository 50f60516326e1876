/*
 * Turns a stream of event settings into title strings: each collection wraps the downstream
 * collector in a title-mapping collector and collects the source through it.
 */
package com.syrefen.chats.ui.chats

import com.syrefen.api.content.entities.EventSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatsModelTitleMap(
    private val source: Flow<EventSettings>,
    private val model: ChatsModel,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ChatsModelTitleMapCollector(collector, model))
    }
}
