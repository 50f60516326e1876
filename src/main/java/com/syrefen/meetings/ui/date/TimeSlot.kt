/*
 * One bookable time, with its meeting status and whether it is selected.
 */
package com.syrefen.meetings.ui.date

import java.util.Date

data class TimeSlot(
    val time: Date, val status: MeetingDateSelection.Status,
    val isSelected: Boolean
) {
    /**
     * The printed form uses the shorter "Time(...)" label instead of the class name.
     */
    override fun toString() = "Time(time=$time, status=$status, isSelected=$isSelected)"
}
