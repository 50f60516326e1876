package com.syrefen.db

import ji.c_2
import ji.f_2

interface AttendeeDao4 : f_2 {

    fun insertAttendee(attendee: AttendeeTextValues)

    fun deleteAttendees(attendeeIds: Collection<kotlin.Long>,
                        locale: kotlin.String)

    /**
     * T is bounded by Any, so the mapper must not return null. Only the third mapped value may be
     * null.
     */
    fun <T: Any> queryAttendee(attendeeId: kotlin.Long,
                               locale: kotlin.String,
                               mapper: (kotlin.String, kotlin.String, kotlin.String?) -> T): c_2<T>

    fun <T: Any> queryAttendees(eventId: kotlin.Long,
                                locale: kotlin.String,
                                searchPatterns: Collection<kotlin.String>,
                                mapper: (kotlin.String, kotlin.String, kotlin.String?) -> T): c_2<T>
}
