/*
 * One calendar day, with a flag telling whether it is selected.
 */
package com.syrefen.meetings.ui.date

import java.util.Date

/**
 * The custom toString prints the same fields under the shorter "Day(...)" label.
 */
data class CalendarDay(
    val day: Date,
    val isSelected: Boolean
) {
    override fun toString() = "Day(day=$day, isSelected=$isSelected)"
}
