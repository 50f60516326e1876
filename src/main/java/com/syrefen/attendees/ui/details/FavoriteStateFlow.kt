/*
 * Adapts a Boolean flow: collecting it collects the source, and FavoriteStateCollector re-emits
 * each value as a visible FavoriteState with that checked flag.
 */
package com.syrefen.attendees.ui.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteStateFlow(
  private val source: Flow<Boolean>
) : Flow<FavoriteState> {

  override suspend fun collect(collector: FlowCollector<FavoriteState>) {
    source.collect(
      FavoriteStateCollector(collector)
    )
  }
}
