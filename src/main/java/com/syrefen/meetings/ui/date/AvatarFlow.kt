/*
 * Adapts a nullable attendee record flow into avatar states; each collection subscribes upstream
 * with AvatarCollector, one state per record.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.db.AttendeeMeetingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvatarFlow(private val upstream: Flow<AttendeeMeetingData?>) : Flow<AvatarState.Visible> {

    override suspend fun collect(downstream: FlowCollector<AvatarState.Visible>) {
        upstream.collect(AvatarCollector(downstream))
    }
}
