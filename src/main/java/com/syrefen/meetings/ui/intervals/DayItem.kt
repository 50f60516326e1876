/*
 * Holds one selectable day entry with its id, date and status. Data-class equality covers all four
 * fields, and toString prints a shorter Day(...) form.
 */
package com.syrefen.meetings.ui.intervals

import com.brarotix.adapter.ModularItem
import app.theme.Selectable
import java.util.Date

data class DayItem(
    val id: Long,
    val date: Date,
    val status: MeetingsIntervalsSettings.Status,
    override val isSelected: Boolean
) : ModularItem, Selectable {

    override fun toString() = "Day(id=$id, date=$date, status=$status, isSelected=$isSelected)"
}
