/*
 * Collecting this flow collects the source through the STARTED-only filter collector, so
 * downstream collectors never see other states.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.service.ChatSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnViewAppearedFilterFlow(
  private val source: Flow<ChatSession.State>
) : Flow<ChatSession.State> {
  override suspend fun collect(collector: FlowCollector<ChatSession.State>) {
    // The source is re-collected on each collect call.
    source.collect(OnViewAppearedFilterCollector(collector))
  }
}
