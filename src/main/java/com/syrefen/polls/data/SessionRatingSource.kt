/*
 * Contract for a flow of a session's rating, which may be null.
 */
package com.syrefen.polls.data

import kotlinx.coroutines.flow.Flow

interface SessionRatingSource {
    fun observeSessionRating(eventId: Long, sessionId: Long): Flow<SessionRating?>
}
