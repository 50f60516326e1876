package com.syrefen.attendees

/** The tabs of an attendee's details screen. */
enum class AttendeeTabType {
    INFO,
    CHAT,
    MEETING
}
