/*
 * Forwards, unchanged, every value of the chat flow for one item, observed with the model's
 * attendeeId as tab, to the receiving collector.
 */
package com.syrefen.attendees.ui.details

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlatMapInvitation(private val model: AttendeeDetailsModel) {

  suspend operator fun FlowCollector<Any?>.invoke(itemId: Long) {
    model.chatApi
      .observeChat(
        id = itemId,
        tab = model.attendeeId
      )
      .let {
        emitAll(it)
      }
  }
}
