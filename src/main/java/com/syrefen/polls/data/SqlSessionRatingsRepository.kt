package com.syrefen.polls.data

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import app.polls.db.SessionRatingQueries
import kotlinx.coroutines.Dispatchers

internal class SqlSessionRatingsRepository(private val queries: SessionRatingQueries) :
    SessionRatingSource {

    /**
     * Each emission holds the matching row, or null for a session that has no rating poll.
     */
    override fun observeSessionRating(pollId: Long, attendeeId: Long) = queries
        .selectRating(pollId, attendeeId) { id, status -> SessionRating(id, status) }
        .asFlow()
        .mapToOneOrNull(Dispatchers.Main)
}
