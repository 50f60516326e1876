/*
 * Holds one day chip as immutable values: its date, whether it is selected, and the two flags that
 * DayAdapter reads to choose the subtitle.
 */
package com.syrefen.ui.schedule.regular.sessions

import com.brarotix.adapter.ModularItem
import app.theme.Selectable
import java.util.Date

class DayItem(

    val date: Date,

    override val isSelected: Boolean,

    val useShortFormat: Boolean,

    val displayMonths: Boolean
) : ModularItem, Selectable {

    /**
     * Compares all four fields, so DayAdapter rebinds a row with the same date when only its
     * selection or flags change.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other !is DayItem) {
            return false
        }

        if (date != other.date) {
            return false
        }

        if (isSelected != other.isSelected) {
            return false
        }

        if (useShortFormat != other.useShortFormat) {
            return false
        }

        if (displayMonths != other.displayMonths) {
            return false
        }

        return true
    }

    /**
     * Combines the same four fields as equals, so equal items always hash alike.
     */
    override fun hashCode(): Int {

        var result = date.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (useShortFormat) 1 else 0)
        result = 31 * result + (if (displayMonths) 1 else 0)
        return result
    }

    override fun toString() =
        "Item(date=$date, isSelected=$isSelected, useShortFormat=$useShortFormat, displayMonths=$displayMonths)"
}
