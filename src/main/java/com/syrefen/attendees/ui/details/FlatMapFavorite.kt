/*
 * Forwards chat availability for one item to the receiving collector, each Boolean paired with
 * itemId by TabsFlow; emitAll suspends until that upstream flow completes.
 */
package com.syrefen.attendees.ui.details

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlatMapFavorite(private val model: AttendeeDetailsModel) {

  suspend operator fun FlowCollector<Any?>.invoke(itemId: Long) {
    model.chatApi
      .observeChatAvailable(
        id = itemId,
        tab = model.attendeeId
      )
      .let {
        TabsFlow(
          source = it,
          itemId = itemId
        )
      }
      .let {
        emitAll(it)
      }
  }
}
