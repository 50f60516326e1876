/*
 * Emits one Boolean per settings value from the source, computed by AnonymousAllowedMapCollector;
 * each collection of this flow collects the source again.
 */
package com.syrefen.ui.session.questions

import com.syrefen.api.content.entities.EventSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnonymousAllowedMap(private val source: Flow<EventSettings>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(AnonymousAllowedMapCollector(collector))
}
