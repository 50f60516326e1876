/*
 * A flow of (itemId, Boolean) pairs: collecting it collects the source once, routing each value
 * through a TabsCollector bound to itemId.
 */
package com.syrefen.attendees.ui.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TabsFlow(
  private val source: Flow<Boolean>,
  private val itemId: Long
) : Flow<Pair<Long, Boolean>> {

  override suspend fun collect(collector: FlowCollector<Pair<Long, Boolean>>) {
    source.collect(
      TabsCollector(
        collector = collector,
        itemId = itemId
      )
    )
  }
}
