package com.syrefen.attendees.ui.details.meetings

import com.brarotix.adapter.g_2

data class AttendeeItem(
    val id: Long,
    val subject: String?,
    val attendeeName: String,
    val attendeeImage: String?
) : g_2 {
    override fun toString() =
        "Item(id=$id, subject=$subject, attendeeName=$attendeeName, attendeeImage=$attendeeImage)"
}
