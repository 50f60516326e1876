/*
 * Orders courses by the declaration position of their status, earlier-declared statuses first.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.Course

class CourseOrderComparator : Comparator<Course> {
    override fun compare(first: Course, second: Course): Int =
        compareValues(first.status.ordinal, second.status.ordinal)
}
