/*
 * Emits the same fixed day list once per upstream emission, ignoring the upstream values, so
 * upstream serves only as a trigger for re-emission.
 */
package com.syrefen.meetings.ui.date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SlotsFlow(
    private val upstream: Flow<*>,
    private val list: List<MeetingDateSelectionModel.Day>
) : Flow<List<MeetingDateSelectionModel.Day>> {
    override suspend fun collect(downstream: FlowCollector<List<MeetingDateSelectionModel.Day>>) {
        upstream.collect(
            SlotsCollector<Any?>(downstream, list)
        )
    }
}
