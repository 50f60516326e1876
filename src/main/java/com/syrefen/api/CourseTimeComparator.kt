/*
 * Wraps another course comparator and looks at status-specific dates only when that comparator
 * reports a tie, so courses sharing a status get a secondary order.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.Course

// Breaks ties of the primary comparator by the date matching each course's status, latest first.
class CourseTimeComparator(private val primary: Comparator<Course>) : Comparator<Course> {
    override fun compare(first: Course, second: Course): Int {
        val result = primary.compare(first, second)
        if (result != 0) return result

        // Exhaustive over the three statuses, so adding a status forces a new date branch.
        val secondDate = when (second.status) {
            Course.Status.IN_PROGRESS -> second.openDate
            Course.Status.NOT_STARTED -> second.assignmentDate
            Course.Status.COMPLETED -> second.endDate
        }
        val firstDate = when (first.status) {
            Course.Status.IN_PROGRESS -> first.openDate
            Course.Status.NOT_STARTED -> first.assignmentDate
            Course.Status.COMPLETED -> first.endDate
        }
        // Arguments are swapped for descending order: if first's date is 5 and second's is 3,
        // compareValues(3, 5) is negative, so first sorts earlier; a null date sorts last.
        return compareValues(secondDate, firstDate)
    }
}
