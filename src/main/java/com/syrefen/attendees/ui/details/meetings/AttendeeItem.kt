/*
 * Immutable row data for one attendee; toString prints an "Item(" prefix with all four fields
 * instead of the class name.
 */
package com.syrefen.attendees.ui.details.meetings

import com.brarotix.adapter.ModularItem

data class AttendeeItem(
    val id: Long,
    val subject: String?,
    val attendeeName: String,
    val attendeeImage: String?
) : ModularItem {
    override fun toString() =
        "Item(id=$id, subject=$subject, attendeeName=$attendeeName, attendeeImage=$attendeeImage)"
}
