/*
 * Contract for per-event stream lists and the selected stream: updateStreams fetches, observe
 * methods emit changes, and getCachedStreams returns the current snapshot.
 */
package com.syrefen.streams.data

import com.syrefen.api.mobile.entities.Stream
import kotlinx.coroutines.flow.Flow

interface StreamsRepository {

    fun observeStreams(eventId: Long): Flow<List<Stream>>

    fun observeSelectedStream(eventId: Long): Flow<Long?>

    fun getCachedStreams(eventId: Long): List<Stream>

    suspend fun updateStreams(eventId: Long)

    fun setSelectedStream(eventId: Long, streamId: Long)
}
