/*
 * One attendee of a booking, with ids, an optional name and thumbnail, and a checked-in flag.
 */
package com.syrefen.api.mobile.entities

data class BookingAttendee(
    private val eventId: Long,
    private val bookingId: Long,
    private val attendeeId: Long,
    private val firstName: String?,
    private val lastName: String?,
    private val thumbnail: String?,
    private val checkedIn: Boolean
)
