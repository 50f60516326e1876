package com.syrefen.polls.data

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import app.polls.db.SessionRatingQueries
import kotlinx.coroutines.Dispatchers

internal class SqlSessionRatingsRepository(private val queries: SessionRatingQueries) :
    SessionRatingSource {

    /**
     * Each emission needs exactly one matching row, and mapToOne fails when there is none.
     */
    override fun observeSessionRating(pollId: Long, attendeeId: Long) = queries
        .selectRating(pollId, attendeeId) { id, status -> SessionRating(id, status) }
        .asFlow()
        .mapToOne(Dispatchers.Main)
}
