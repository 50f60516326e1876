package com.syrefen.streams.ui.selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import com.syrefen.streams.data.StreamsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging.Logger

class StreamSelectorViewModel(
  private val params: StreamSelectorParams,
  private val repository: StreamsRepository,
  private val analytics: AnalyticsEvents
) : ViewModel(), StreamSelectorModel {

  class StreamSelectorParams(
    val id: Long
  )
    
  /**
   * combine re-emits whenever either source emits, so a new selection recomputes every checked
   * flag. A null selection leaves all rows unchecked.
   */
  private val streams = combine(
    repository.observeStreams(params.id), repository.observeSelectedStream(params.id)
  ) { streams, isSelected ->
    streams.map { stream ->
      StreamItem(
        id = stream.id,
        name = stream.name,
        isChecked = isSelected != null && stream.id == isSelected
      )
    }
  }

  init {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        repository.updateStreams(params.id)
      } catch(e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        Logger.error(TAG, "Unable to update streams", e)
      }
    }
  }

  override fun streams() = streams

  override fun selectStream(stream: StreamItem) {
    analytics.broadcastSelected(stream.id, stream.name)

    repository.setSelectedStream(params.id, stream.id)
  }
  
  companion object {
    private const val TAG = "StreamSelector"
  }

}
