/*
 * Turns each ApiData value into one emitted list that pairs each dated day with a lazy sequence of
 * its meeting slots.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.toStartOfDay
import java.util.Date
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

internal class DaySlotsCollector(
    private val collector: FlowCollector<List<Pair<Date, Sequence<MeetingDateSelectionModel.TimeSlot>>>>,
    private val model: MeetingDateSelectionModel
) : FlowCollector<MeetingDateSelectionModel.ApiData> {

    override suspend fun emit(value: MeetingDateSelectionModel.ApiData) {
        val collection = buildList {
            // Intervals whose day is null are skipped, so the list may be shorter than
            // daysIntervals, or empty.
            value.daysIntervals.forEach { interval ->
                val data = interval.day?.toStartOfDay()

                val pair = when {
                    // The slot sequence is lazy, so slot starts and SlotStatus are computed only
                    // when a consumer iterates it, not during emit.
                    data != null -> data to interval.getAvailableTimeRanges().asSequence()
                        .sortedBy { range -> range.startTime }
                        .flatMap { range ->
                            // Slot start times step by the meeting duration while a whole slot still fits in the range
                            val endTime = range.endTime?.time
                            // Example: for a range of 9:00–10:00 and a 30-minute duration, the
                            // starts are 9:00 and 9:30, and 10:00 is cut because it would end at
                            // 10:30.
                            generateSequence(range.startTime?.time, MeetingDateSelectionModelOffsetToTime(value))
                                .takeWhile(MeetingDateSelectionModelIsBeforeEnd(value, endTime))
                                .map { start -> SlotStatus(value, model)(start) }
                        }
                    else -> null
                }

                pair?.let { p -> add(p) }
            }
        }

        collector.emit(collection)
    }
}
