package com.syrefen.db

/**
 * An attendee's role in the event; stored by name.
 */
enum class AttendeeRole {
    ATTENDEE,
    SPEAKER
}
