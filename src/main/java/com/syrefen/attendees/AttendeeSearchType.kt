package com.syrefen.attendees

/** What an attendee search looks for, and so which tab a found attendee opens on. */
enum class AttendeeSearchType {
    ATTENDEE,
    SPEAKER,
    CHAT_ATTENDEE,
    MEETING_ATTENDEE
}
