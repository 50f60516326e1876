/*
 * Wraps a collector so only STARTED session states reach it; every other state is dropped.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.service.ChatSession
import kotlinx.coroutines.flow.FlowCollector

internal class OnViewAppearedFilterCollector(
  private val downstream: FlowCollector<ChatSession.State>
) : FlowCollector<ChatSession.State> {
  override suspend fun emit(value: ChatSession.State) {
    if (value == ChatSession.State.STARTED) {
      downstream.emit(value)
    }
  }
}
