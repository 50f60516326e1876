/*
 * Keeps each event's stream list in memory after fetching it from the API, and stores the chosen
 * stream for each event in a preferences store. Both are read through flows, and the selection is
 * written asynchronously in a coroutine.
 */
package com.syrefen.streams.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.syrefen.api.StreamApi
import com.syrefen.api.mobile.entities.Stream
import com.syrefen.mainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DefaultStreamsRepository(
    private val context: Context,
    private val api: StreamApi
) : StreamsRepository {

    private val Context.store by preferencesDataStore(name = "streams")

    private val scope = mainScope()

    private val streamsByEvent = MutableStateFlow<Map<Long, List<Stream>>>(emptyMap())

    /**
     * Each event has its own key, so event 7 uses "selected-stream.event-7".
     */
    private fun selectedStreamKey(eventId: Long) = longPreferencesKey("selected-stream.event-$eventId")

    override fun observeStreams(eventId: Long): Flow<List<Stream>> = streamsByEvent.map { it[eventId].orEmpty() }

    /**
     * Emits null when no stream was chosen and also when reading the store fails.
     */
    override fun observeSelectedStream(eventId: Long) = context.store.data
        .map { it[selectedStreamKey(eventId)] }
        .catch { emit(null) }

    override fun getCachedStreams(eventId: Long) = streamsByEvent.value[eventId].orEmpty()

    override suspend fun updateStreams(eventId: Long) {
        val streams = api.getStreams()
        // Replaces the whole map, so streams cached for other events are dropped and their
        // observers see an empty list.
        streamsByEvent.value = mapOf(eventId to streams)
    }

    override fun setSelectedStream(eventId: Long, streamId: Long) {
        // Returns before the write finishes.
        scope.launch {
            context.store.edit {
                it[selectedStreamKey(eventId)] = streamId
            }
        }
    }
}
