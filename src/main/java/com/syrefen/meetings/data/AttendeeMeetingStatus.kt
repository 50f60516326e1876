/*
 * Holds one attendee's ID with a Meeting.Status; only this module constructs it.
 */
package com.syrefen.meetings.data

data class AttendeeMeetingStatus internal constructor(
    val attendeeId: Long,
    val status: Meeting.Status,
)
