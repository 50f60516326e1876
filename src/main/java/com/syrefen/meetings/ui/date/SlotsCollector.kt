package com.syrefen.meetings.ui.date

import kotlinx.coroutines.flow.FlowCollector

class SlotsCollector<T>(
    private val downstream: FlowCollector<List<MeetingDateSelectionModel.Day>>,
    private val list: List<MeetingDateSelectionModel.Day>
) : FlowCollector<T> {
    // Every upstream value re-emits the same fixed list of days
    override suspend fun emit(value: T) {
        // The same list instance goes out each time, never a copy.
        downstream.emit(list)
    }
}
