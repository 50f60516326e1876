package com.syrefen.chats.ui.chats

import com.syrefen.chats.service.ChatSession
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Forwards the loading state of the given session.
 */
private suspend fun FlowCollector<ChatSession.LoadingState>.emitLoadingState(session: ChatSession) {
    // Returns only once session.loadingState completes or the collector is cancelled.
    emitAll(session.loadingState)
}
