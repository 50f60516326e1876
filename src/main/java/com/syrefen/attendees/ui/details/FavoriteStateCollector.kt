package com.syrefen.attendees.ui.details

import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteStateCollector(
  private val collector: FlowCollector<FavoriteState>
) : FlowCollector<Boolean> {

  /**
   * isVisible is always true here; the disabled state is built directly in FlatMapVisibility and
   * never passes through this collector.
   */
  override suspend fun emit(value: Boolean) {
    collector.emit(
      FavoriteState(
        isVisible = true,
        isChecked = value
      )
    )
  }
}
