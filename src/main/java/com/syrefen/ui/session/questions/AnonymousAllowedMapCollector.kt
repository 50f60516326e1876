package com.syrefen.ui.session.questions

import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.findProfileComponent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Missing settings or questions count as not allowed; `and` does not short-circuit, so the profile
 * lookup always runs.
 */
internal class AnonymousAllowedMapCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<EventSettings> {
  // Anonymous questions need both the questions setting and a profile component.
  override suspend fun emit(value: EventSettings) =
    downstream.emit( (value.settings?.questions?.isAnonymous == true) and (value.components.findProfileComponent() != null))
}
