/*
 * Adapts a source flow of ApiData into a flow of day-slot lists, with one list per source value.
 */
package com.syrefen.meetings.ui.date

import java.util.Date
import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class DaySlotsFlow(
    private val source: Flow<MeetingDateSelectionModel.ApiData>,
    private val model: MeetingDateSelectionModel
) : Flow<List<Pair<Date, Sequence<MeetingDateSelectionModel.TimeSlot>>>> {

    override suspend fun collect(collector: FlowCollector<List<Pair<Date, Sequence<MeetingDateSelectionModel.TimeSlot>>>>) {
        // Nothing runs until collection, and each collection re-collects the source.
        source.collect(DaySlotsCollector(collector, model))
    }
}
