/*
 * Row data for a meeting location, with a nullable subject and date; toString prints an "Item("
 * prefix.
 */
package com.syrefen.attendees.ui.details.meetings

import com.brarotix.adapter.ModularItem
import java.util.Date

data class LocationItem(
    val id: Long,
    val subject: String?,
    val date: Date?,
    val location: String
) : ModularItem {
    override fun toString() = "Item(id=$id, subject=$subject, date=$date, location=$location)"
}
