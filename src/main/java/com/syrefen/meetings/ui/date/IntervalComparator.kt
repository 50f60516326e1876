/*
 * Orders meeting intervals by ascending start time, using compareValues on startTime.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.api.mobile.entities.MeetingInterval

class IntervalComparator : Comparator<MeetingInterval> {

    override fun compare(a: MeetingInterval, b: MeetingInterval): Int =
        compareValues(a.startTime, b.startTime)
}
