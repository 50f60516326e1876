/*
 * Wraps an attendee record flow so each collection runs upstream through AttendeeInfoCollector,
 * yielding one AttendeeInfo per record.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.db.AttendeeMeetingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AttendeeInfoFlow(
    private val upstream: Flow<AttendeeMeetingData>
) : Flow<AttendeeInfo> {
    override suspend fun collect(downstream: FlowCollector<AttendeeInfo>) {
        upstream.collect(AttendeeInfoCollector(downstream))
    }
}
