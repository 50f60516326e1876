/*
 * Holds a start and end time linked to a day through dayId, and equality compares all three
 * fields.
 */
package com.syrefen.meetings.ui.intervals

import com.brarotix.adapter.ModularItem
import java.util.Date

data class IntervalItem(
    val dayId: Long,
    val start: Date,
    val end: Date
) : ModularItem {

    override fun toString() = "Interval(dayId=$dayId, start=$start, end=$end)"
}
