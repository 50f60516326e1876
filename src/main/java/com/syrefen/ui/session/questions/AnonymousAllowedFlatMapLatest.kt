/*
 * Streams the locally stored settings for the model's event and a given token into a collector,
 * suspending until that settings flow completes.
 */
package com.syrefen.ui.session.questions

import com.syrefen.api.content.entities.EventSettings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class AnonymousAllowedFlatMapLatest(private val model: SessionQuestionsModel) {
  suspend fun transform(collector: FlowCollector<EventSettings>, token: String): Unit =
    collector.emitAll(model.eventsLocalSource.observeSettings(model.eventId, token))
}
