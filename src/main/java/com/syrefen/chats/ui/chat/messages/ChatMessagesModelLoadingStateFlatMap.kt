/*
 * Forwards every value of a chat session's loading state into the given collector, suspending
 * until that flow completes.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.service.ChatSession
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ChatMessagesModelLoadingStateFlatMap {

    suspend fun transform(collector: FlowCollector<Any>, session: ChatSession) =
        collector.emitAll(session.loadingState)
}
