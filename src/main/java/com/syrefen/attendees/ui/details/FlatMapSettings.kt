/*
 * Forwards, unchanged, every value of one event setting, looked up by the model's eventId and the
 * given key, to the receiving collector.
 */
package com.syrefen.attendees.ui.details

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlatMapSettings(private val model: AttendeeDetailsModel) {

  suspend operator fun FlowCollector<Any?>.invoke(setting: String) {
    model.eventSettings
      .observeSetting(
        eventId = model.eventId,
        key = setting
      )
      .let {
        emitAll(it)
      }
  }
}
