package com.syrefen.meetings.ui.date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the upstream values to statuses through StatusCollector.
class StatusFlow(private val upstream: Flow<TimeSlot>) :
    Flow<MeetingDateSelection.Status> {

    override suspend fun collect(collector: FlowCollector<MeetingDateSelection.Status>) {
        // Each collect call collects upstream anew, and every value passes through a
        // StatusCollector wrapped around the caller's collector.
        upstream.collect(StatusCollector(collector))
    }

}
