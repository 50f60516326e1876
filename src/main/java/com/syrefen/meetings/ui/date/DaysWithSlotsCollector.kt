/*
 * Each upstream set of unavailable dates rebuilds the day list: every day's slots are filtered by
 * UnavailableDatesFilter and the result is emitted downstream.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.api.mobile.entities.MeetingInterval
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

class DaysWithSlotsCollector<T>(
    private val downstream: FlowCollector<List<MeetingDateSelectionModel.Day>>,
    private val list: List<Pair<Date, Sequence<MeetingDateSelectionModel.TimeSlot>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values of any other type fail this cast with ClassCastException.
        value as MeetingDateSelection.UnavailableDates

        // Days left without any available slot are dropped
        downstream.emit(
            list.mapNotNull { (day, slots) ->
                slots.filter(
                    UnavailableDatesFilter(value)
                ).toList().takeIf { it.isNotEmpty() }?.let { MeetingDateSelectionModel.Day(day, it) }
            }
        )
    }
}
