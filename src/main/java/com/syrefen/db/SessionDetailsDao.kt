package com.syrefen.db

import ji.c_2
import ji.f_2

/**
 * queryLocation, querySpeaker and isSessionExists take no attendeeId, so their results cannot vary
 * per attendee.
 */
interface SessionDetailsDao : f_2 {

    /**
     * attendeeId comes last here but precedes contentLocale in the other queries, so positional
     * calls must follow each signature.
     */
    fun queryTags(sessionId: kotlin.Long,
                  contentLocale: kotlin.String,
                  visibility: TagVisibility,
                  attendeeId: kotlin.Long): c_2<SessionDetailsTag>

    fun querySessionHeader(sessionId: kotlin.Long,
                           attendeeId: kotlin.Long,
                           contentLocale: kotlin.String): c_2<SessionDetailsHeader>

    fun querySessionAttachment(sessionId: kotlin.Long,
                               attendeeId: kotlin.Long,
                               contentLocale: kotlin.String): c_2<SessionDetailsAttachment>

    fun queryDescription(sessionId: kotlin.Long,
                         attendeeId: kotlin.Long,
                         contentLocale: kotlin.String): c_2<kotlin.String>

    fun querySessionDates(sessionId: kotlin.Long,
                          attendeeId: kotlin.Long,
                          contentLocale: kotlin.String): c_2<SessionDetails>

    fun queryLocation(sessionId: kotlin.Long,
                      contentLocale: kotlin.String): c_2<SessionDetailsLocation>

    fun querySpeaker(sessionId: kotlin.Long,
                     contentLocale: kotlin.String): c_2<SessionDetailsSpeaker>

    fun querySessionStyle(sessionId: kotlin.Long,
                          attendeeId: kotlin.Long,
                          contentLocale: kotlin.String): c_2<SessionStyle>

    fun isSessionExists(sessionId: kotlin.Long,
                        contentLocale: kotlin.String): c_2<kotlin.Boolean>

    fun querySessionMeta(sessionId: kotlin.Long,
                         attendeeId: kotlin.Long,
                         contentLocale: kotlin.String): c_2<SessionCalendarInfo>
}
