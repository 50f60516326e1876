package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.service.ChatSession
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 *  Waits 1500 ms before the states of this flow are emitted.
 */
internal suspend fun Flow<ChatSession.State>.delayBeforeState(): Flow<ChatSession.State> {
  // The delay repeats per collect; the source is subscribed only after it ends.
  return flow { delay(1500L); emitAll(this@delayBeforeState) }
}
