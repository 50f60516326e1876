/*
 * Turns a MessagesData flow into Messages states: each collect subscribes to the source and routes
 * every value through MessagesCollector.
 */
package com.syrefen.chats.ui.chat.messages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MessagesFlow(
    private val source: Flow<ChatMessagesModel.MessagesData>,
    private val model: ChatMessagesModel
) : Flow<ChatMessagesState.Messages> {

    override suspend fun collect(collector: FlowCollector<ChatMessagesState.Messages>) {
        source.collect(MessagesCollector(collector, model))
    }
}
