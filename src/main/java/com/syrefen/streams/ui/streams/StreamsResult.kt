/*
 * Models loading a stream as loading, idle, a failure holding its throwable, or success with
 * stream and state.
 */
package com.syrefen.streams.ui.streams

import com.syrefen.api.mobile.entities.Stream

sealed interface StreamsResult {
  object Loading : StreamsResult
  object Idle : StreamsResult
  class Error(val throwable: Throwable) : StreamsResult

  data class Success(
    val stream: Stream,
    val state: Streams.StreamState,
  ) : StreamsResult
}
