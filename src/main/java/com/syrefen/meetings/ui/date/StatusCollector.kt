/*
 * Forwards just the status of each collected slot; every value must be a TimeSlot, or the cast
 * throws ClassCastException.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.meetings.ui.date.TimeSlot as SelectedTimeSlot

import kotlinx.coroutines.flow.FlowCollector

class StatusCollector<T>(

    private val collector: FlowCollector<MeetingDateSelection.Status>

) : FlowCollector<T> {

    override suspend fun emit(value: T) = (value as SelectedTimeSlot).status.let { collector.emit(it) }
}
