package com.syrefen.streams.ui.selector

import kotlinx.coroutines.flow.Flow
import com.brarotix.adapter.ModularItem

interface StreamSelectorModel {

  /**
   * Emits whole lists each time. An empty list shows the placeholder instead of the list.
   */
  fun streams(): Flow<List<ModularItem>>

  fun selectStream(item: StreamItem)

}
