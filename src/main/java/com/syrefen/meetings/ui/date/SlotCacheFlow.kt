/*
 * Turns a flow of selected time slots into attendee ids by collecting through SlotCacheCollector,
 * which reads model.slotCache and emits -1 for uncached slots.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.meetings.ui.date.TimeSlot as SelectedTimeSlot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SlotCacheFlow(

    private val source: Flow<SelectedTimeSlot>,

    private val model: MeetingDateSelectionModel

) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {

        source.collect(SlotCacheCollector(collector, model))
    }
}
