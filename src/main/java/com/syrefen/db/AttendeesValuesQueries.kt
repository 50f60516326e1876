/*
 * Declares the attendee text store: insert one AttendeeTextValues, delete many rows by id within a
 * locale, and read one or many rows. Reads are lazy SQLDelight queries, and a caller-supplied
 * mapper turns each row's three columns into any non-null type.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface AttendeesValuesQueries : Transacter {

    fun insertAttendee(attendee: AttendeeTextValues)

    fun deleteAttendees(attendeeIds: Collection<kotlin.Long>,
                        locale: kotlin.String)

    fun <T: Any> queryAttendee(attendeeId: kotlin.Long,
                               locale: kotlin.String,
                               mapper: (kotlin.String, kotlin.String, kotlin.String?) -> T): Query<T>

    /**
     * Unlike queryAttendee, this reads by event and also takes a collection of search patterns.
     */
    fun <T: Any> queryAttendees(eventId: kotlin.Long,
                                locale: kotlin.String,
                                searchPatterns: Collection<kotlin.String>,
                                mapper: (kotlin.String, kotlin.String, kotlin.String?) -> T): Query<T>
}
