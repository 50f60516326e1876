/*
 * Takes each MessagesData value, has model.createModelOf build a Messages state from it, and emits
 * that state to the wrapped collector.
 */
package com.syrefen.chats.ui.chat.messages

import kotlinx.coroutines.flow.FlowCollector

internal class MessagesCollector(
    private val collector: FlowCollector<ChatMessagesState.Messages>,
    private val model: ChatMessagesModel
) : FlowCollector<ChatMessagesModel.MessagesData> {

    override suspend fun emit(value: ChatMessagesModel.MessagesData) {
        collector.emit(model.createModelOf(value))
    }
}
