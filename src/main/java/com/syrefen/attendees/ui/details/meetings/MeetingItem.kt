package com.syrefen.attendees.ui.details.meetings

import com.brarotix.adapter.ModularItem
import java.util.Date

/**
 * An adapter item of a meeting.
 *
 * @property id An identifier.
 * @property subject A subject.
 * @property date A date.
 * @property location A location.
 */
data class MeetingItem(
    val id: Long,
    val subject: String?,
    val date: Date,
    val location: String
) : ModularItem {

    /**
     * Prints as Item, like SubjectItem, so log lines don't show which type it is.
     */
    override fun toString(): String = "Item(id=$id, subject=$subject, date=$date, location=$location)"
}
