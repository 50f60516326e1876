/*
 * Exposes poll queries as coroutine flows that re-run whenever the underlying tables change. Each
 * query runs on the main dispatcher, and equal consecutive results are dropped.
 */
package com.syrefen.polls.data

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrDefault
import app.polls.db.PollQueries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged

internal class SqlSessionPollsRepository(private val queries: PollQueries) : SessionPollSource {

    /**
     * Emits the result of countPolls, not an id, and falls back to 0 when no row comes back.
     */
    override fun observeSessionPollId(eventId: Long, sessionId: Long) = queries
        .countPolls(eventId, sessionId)
        .asFlow()
        .mapToOneOrDefault(0L, Dispatchers.Main)
        .distinctUntilChanged()

    /**
     * Each row becomes a SessionPoll. Because it is a data class, distinctUntilChanged skips lists
     * with equal contents.
     */
    override fun observeSessionPolls(eventId: Long, sessionId: Long) = queries
        .selectPoll(eventId, sessionId) { id, name, status -> SessionPoll(id, name, status) }
        .asFlow()
        .mapToList(Dispatchers.Main)
        .distinctUntilChanged()
}
