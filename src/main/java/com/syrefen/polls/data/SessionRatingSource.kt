package com.syrefen.polls.data

import kotlinx.coroutines.flow.d_2

/**
 * The rating stream is scoped to one session within one event.
 */
interface SessionRatingSource {
    fun sessionRating(eventId: Long, sessionId: Long): d_2<SessionRating>
}
