/*
 * Merges overlapping or touching time intervals into a sorted list of disjoint ones. It sorts by
 * start, then sweeps once, stretching the current run while the next start is not after the run's
 * end.
 */
package app.meetings.time

import com.syrefen.meetings.ui.MeetingIntervalsScope.Interval
import java.util.Date

fun List<Interval>.mergeRanges(): List<Interval> {
    // An empty or single-element list is returned as is.
    if (size < 2) {
        return this
    }

    val sortedIntervals = sortedBy { it.start }

    // Start from the earliest interval
    val firstInterval = sortedIntervals[0]

    var minStartTime = firstInterval.start.time
    var maxEndTime = firstInterval.end.time

    val mergedIntervals = mutableListOf<Interval>()

    for (i in 1 until sortedIntervals.size) {
        val current = sortedIntervals[i]

        val startTime = current.start.time

        when {
            // Equal start and end count as overlap, so [1,5] and [5,8] give [1,8]. maxOf keeps
            // [1,10] when a contained [2,3] follows.
            startTime <= maxEndTime -> maxEndTime = maxOf(current.end.time, maxEndTime)
            else -> {
                mergedIntervals.add(Interval(Date(minStartTime), Date(maxEndTime)))

                minStartTime = current.start.time
                maxEndTime = current.end.time
            }
        }
    }

    // Add the last merged interval
    mergedIntervals.add(Interval(Date(minStartTime), Date(maxEndTime)))

    return mergedIntervals
}
