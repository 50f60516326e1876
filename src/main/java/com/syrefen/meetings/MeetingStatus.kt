package com.syrefen.meetings

/** The state of the user's meeting with an attendee, as lists and attendee cards show it. */
enum class MeetingStatus {
    NEED_CONFIRMATION,
    CONFIRMED,
    WAIT_CONFIRMATION,
    CANCELED,
    FINISHED
}
