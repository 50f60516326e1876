package com.syrefen.meetings.ui.date

import com.syrefen.meetings.ui.date.TimeSlot as SelectedTimeSlot

import kotlinx.coroutines.flow.FlowCollector

/**
 * Values must be SelectedTimeSlot at runtime, or the cast throws ClassCastException. Slots that
 * SlotStatus has not mapped read as -1.
 */
class SlotCacheCollector<T>(

    private val collector: FlowCollector<Long>,

    private val model: MeetingDateSelectionModel

) : FlowCollector<T> {

    // Emits the cached attendee id of the slot, or -1 when there is none
    override suspend fun emit(value: T) = (value as SelectedTimeSlot).time.time
                                                .let(model.slotCache::get)
                                                .let { collector.emit(it ?: -1) }
}
