package com.syrefen.attendees.ui.details.common

import com.syrefen.attendees.data.AttendeeContacts
import com.syrefen.attendees.data.AttendeeData
import com.syrefen.attendees.data.AttendeeHeaderData
import com.syrefen.attendees.data.AttendeeMeetingData
import com.syrefen.attendees.data.AttendeeResult
import com.syrefen.db.AttendeeDetails
import com.syrefen.db.AttendeeVisibility
import kotlinx.coroutines.flow.Flow

/**
 * What an attendee's profile screens read about the attendee, in the event's default locale:
 * stored data, and updateAttendee, which refreshes it from the server.
 */
interface AttendeeDetailsSource {

    fun attendeeMeetingData(eventId: Long, attendeeId: Long): Flow<AttendeeMeetingData?>

    suspend fun getAttendeeName(eventId: Long, attendeeId: Long): String?

    fun updateAttendee(eventId: Long, attendeeId: Long): Flow<AttendeeResult>

    fun attendeeHeaderData(eventId: Long, attendeeId: Long): Flow<AttendeeHeaderData?>

    suspend fun getAttendeeDetails(eventId: Long, attendeeId: Long): AttendeeDetails?

    suspend fun getAttendeeContacts(eventId: Long, attendeeId: Long): AttendeeContacts?

    fun attendeeVisibility(eventId: Long, attendeeId: Long): Flow<AttendeeVisibility?>

    fun attendeeData(eventId: Long, attendeeId: Long): Flow<AttendeeData?>
}
