/*
 * Declares per-session reads, each returning a lazy SQLDelight Query of one of the row types such
 * as SessionDetails, SessionDetailsAttachment or SessionDetailsSpeaker. Most queries are keyed by
 * session, attendee and content locale, while queryLocation, querySpeaker and isSessionExists omit
 * the attendee. Transacter lets callers run several of these reads in one transaction.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface SessionDetailsDao : Transacter {

    /**
     * Only this query also filters by a TagVisibility value. Its attendeeId comes after the
     * locale, while the other methods put it before.
     */
    fun queryTags(sessionId: kotlin.Long,
                  contentLocale: kotlin.String,
                  visibility: TagVisibility,
                  attendeeId: kotlin.Long): Query<SessionDetailsTag>

    fun querySessionHeader(sessionId: kotlin.Long,
                           attendeeId: kotlin.Long,
                           contentLocale: kotlin.String): Query<SessionDetailsHeader>

    fun querySessionAttachment(sessionId: kotlin.Long,
                               attendeeId: kotlin.Long,
                               contentLocale: kotlin.String): Query<SessionDetailsAttachment>

    fun queryDescription(sessionId: kotlin.Long,
                         attendeeId: kotlin.Long,
                         contentLocale: kotlin.String): Query<kotlin.String>

    fun querySessionDates(sessionId: kotlin.Long,
                          attendeeId: kotlin.Long,
                          contentLocale: kotlin.String): Query<SessionDetails>

    fun queryLocation(sessionId: kotlin.Long,
                      contentLocale: kotlin.String): Query<SessionDetailsLocation>

    fun querySpeaker(sessionId: kotlin.Long,
                     contentLocale: kotlin.String): Query<SessionDetailsSpeaker>

    fun querySessionStyle(sessionId: kotlin.Long,
                          attendeeId: kotlin.Long,
                          contentLocale: kotlin.String): Query<SessionStyle>

    /**
     * Existence comes back as a Query of Boolean, so callers must execute it before reading the
     * answer.
     */
    fun isSessionExists(sessionId: kotlin.Long,
                        contentLocale: kotlin.String): Query<kotlin.Boolean>

    fun querySessionMeta(sessionId: kotlin.Long,
                         attendeeId: kotlin.Long,
                         contentLocale: kotlin.String): Query<SessionCalendarInfo>
}
