/*
 * Recomputes the available days each time the unavailable-dates flow emits, by collecting it
 * through DaysWithSlotsCollector with the fixed list of candidate days and slots.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.api.mobile.entities.MeetingInterval
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DaysWithSlotsFlow(
    private val upstream: Flow<MeetingDateSelection.UnavailableDates>,
    private val list: List<Pair<Date, Sequence<MeetingDateSelectionModel.TimeSlot>>>
) : Flow<List<MeetingDateSelectionModel.Day>> {
    override suspend fun collect(downstream: FlowCollector<List<MeetingDateSelectionModel.Day>>) {
        upstream.collect(
            DaysWithSlotsCollector(downstream, list)
        )
    }
}
