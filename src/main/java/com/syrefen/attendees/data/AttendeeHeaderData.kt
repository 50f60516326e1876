/*
 * Holds the name, role, authorization flag and optional images for an attendee header.
 */
package com.syrefen.attendees.data

import com.syrefen.db.AttendeeRole

data class AttendeeHeaderData(
    val name: String,
    val role: AttendeeRole,
    val authorized: Boolean,
    val image: String?,
    val originalImage: String?
)
