/*
 * Declares flows that map meeting ids to their MeetingStatus, either for a given id set or from an
 * event id alone.
 */
package com.syrefen.meetings.domain

import com.syrefen.meetings.MeetingStatus
import kotlinx.coroutines.flow.Flow

interface MeetingStatusProvider {
    
    fun observeStatuses(
            eventId: Long,
            ids: Collection<Long>
    ): Flow<Map<Long, MeetingStatus>>
    
    fun observeStatus(eventId: Long): Flow<Map<Long, MeetingStatus>>
}
