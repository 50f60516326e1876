/*
 * Turns an app state into a stream of chat session states and emits all of it into the given
 * collector, suspending until that stream completes.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.app.AppState
import com.syrefen.chats.service.ChatSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

// Session states are only observed while the app is in the foreground
internal suspend fun ChatMessagesPresenter.flatMapAppState(
  collector: FlowCollector<Any?>,
  state: AppState
) {
  val flow: Flow<ChatSession.State> = when (state) {
    // emptyFlow completes at once, so nothing is emitted while in the background.
    AppState.BACKGROUND -> emptyFlow()
    // Foreground states start only after the 1500 ms delay.
    AppState.FOREGROUND -> model.observeSessionState().delayBeforeState()
  }
  collector.emitAll(flow)
}
