package com.syrefen.attendees.data

import com.syrefen.db.AttendeeItem
import com.syrefen.db.AttendeeMeetingData
import kotlinx.coroutines.flow.Flow

/**
 * Uses the AttendeeItem and AttendeeMeetingData from com.syrefen.db, not the same-named
 * classes in this package.
 */
interface AttendeeRepository {

    fun observeAttendees(eventId: Long, ids: Collection<Long>): Flow<List<AttendeeItem>>

    fun observeAttendee(eventId: Long, attendeeId: Long): Flow<AttendeeMeetingData>

    suspend fun loadLocale(eventId: Long, attendeeId: Long): String?

    suspend fun saveAttendee(attendee: AttendeeItem)

    suspend fun updateAttendees(ids: List<Long>, attendees: List<AttendeeItem>)

    fun deleteAttendees(attendees: Collection<AttendeeItem>)

}
