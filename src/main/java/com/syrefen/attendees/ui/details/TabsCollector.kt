/*
 * Tags each Boolean with the fixed itemId and emits the Pair downstream, suspending until the
 * downstream collector accepts it.
 */
package com.syrefen.attendees.ui.details

import kotlinx.coroutines.flow.FlowCollector

internal class TabsCollector(
  private val collector: FlowCollector<Pair<Long, Boolean>>,
  private val itemId: Long
) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
    collector.emit(
      itemId to value
    )
  }
}
