/*
 * Holds the attendee id, event id and name passed to attendee callbacks.
 */
package com.syrefen.ui.session.questions

class AttendeeInfo(
    val attendeeId: Long,
    val eventId: Long,
    val attendeeName: String
)
