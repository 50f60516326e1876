/*
 * Declares suspend calls for an event's session polls and session ratings, each keyed by event id
 * and a Date.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.SessionPoll
import com.syrefen.api.mobile.entities.SessionRating
import java.util.Date

interface SessionApi {

    suspend fun getPolls(
            eventId: Long,
            date: Date,
            sessionId: Long? = null
    ): List<SessionPoll>

    suspend fun getSessionRatings(
            eventId: Long,
            date: Date
    ): List<SessionRating>
}
