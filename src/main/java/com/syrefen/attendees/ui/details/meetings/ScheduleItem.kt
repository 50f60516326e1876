/*
 * Row data for a scheduled meeting; the two flags tell ScheduleAdapter which of date and location
 * to highlight. Unlike LocationItem, date is non-null here.
 */
package com.syrefen.attendees.ui.details.meetings

import com.brarotix.adapter.ModularItem
import java.util.Date

data class ScheduleItem(
    val id: Long,
    val subject: String?,
    val date: Date,
    val dateChanged: Boolean,
    val location: String,
    val locationChanged: Boolean
) : ModularItem {
    override fun toString() =
        "Item(id=$id, subject=$subject, date=$date, dateChanged=$dateChanged, location=$location" +
            ", locationChanged=$locationChanged)"
}
