/*
 * Holds a regular schedule as a snapshot: the days with their schedule items, the totals of days
 * and locations, the location mode, whether filters and day gaps apply, and the theme. It and the
 * nested Day compare by value across every field, so two snapshots are equal only when each field
 * matches, including every item of every day.
 */
package com.syrefen.ui.schedule.regular.sessions

import com.syrefen.Theme
import com.syrefen.ui.schedule.common.data.LocationMode
import schedule.ScheduleItem
import java.util.Date

class RegularSchedule(

    val days: List<Day>,

    val totalDays: Long,

    val totalLocations: Long,

    val locationMode: LocationMode,

    val hasFilters: Boolean,

    val hasDayGaps: Boolean,

    val theme: Theme
) {

    /**
     * One date with its items, where equality depends on the list order and on each ScheduleItem's
     * own equals.
     */
    class Day(

        val date: Date,

        val items: List<ScheduleItem>
    ) {

        override fun equals(other: Any?): Boolean {

            if (this === other) {
                return true
            }

            if (other !is Day) {
                return false
            }

            if (date != other.date) {
                return false
            }

            if (items != other.items) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {

            var result = date.hashCode()
            result = 31 * result + items.hashCode()
            return result
        }

        override fun toString(): String {
            return "Day(date=$date, items=$items)"
        }
    }

    /**
     * Compares all seven fields, and days compares element by element through Day.equals, so a
     * change to one item in any day makes the whole snapshot unequal.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other !is RegularSchedule) {
            return false
        }

        if (days != other.days) {
            return false
        }

        if (totalDays != other.totalDays) {
            return false
        }

        if (totalLocations != other.totalLocations) {
            return false
        }

        if (locationMode != other.locationMode) {
            return false
        }

        if (hasFilters != other.hasFilters) {
            return false
        }

        if (hasDayGaps != other.hasDayGaps) {
            return false
        }

        if (theme != other.theme) {
            return false
        }

        return true
    }

    /**
     * Folds the same seven fields in declaration order, and booleans add 1 or 0, e.g.
     * hasFilters=true then hasDayGaps=false adds 1 at one step and 0 at the next.
     */
    override fun hashCode(): Int {

        var result = days.hashCode()
        result = 31 * result + totalDays.hashCode()
        result = 31 * result + totalLocations.hashCode()
        result = 31 * result + locationMode.hashCode()
        result = 31 * result + (if (hasFilters) 1 else 0)
        result = 31 * result + (if (hasDayGaps) 1 else 0)
        result = 31 * result + theme.hashCode()
        return result
    }

    /**
     * Prints every day and every item, so the string grows with the size of the schedule.
     */
    override fun toString() =
        "RegularSchedule(days=$days, totalDays=$totalDays, totalLocations=$totalLocations, " +
            "locationMode=$locationMode, hasFilters=$hasFilters, hasDayGaps=$hasDayGaps, theme=$theme)"
}
