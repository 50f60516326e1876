/*
 * Describes one attendee list entry for an event and locale, with nullable name and profile fields
 * and an optional meeting status.
 */
package com.syrefen.attendees.data

import com.syrefen.meetings.MeetingStatus

data class AttendeeItem(
    val id: Long,
    val eventId: Long,
    val locale: String,
    val firstName: String?,
    val lastName: String?,
    val company: String?,
    val position: String?,
    val thumbnail: String?,
    val authorized: Boolean,
    val favorite: Boolean,
    val meeting: MeetingStatus?
)
