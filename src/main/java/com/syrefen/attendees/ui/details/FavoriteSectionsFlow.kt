package com.syrefen.attendees.ui.details

import com.syrefen.chats.data.ChatInvitationStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each chat invitation status of [source] to the attendee options. */
internal class FavoriteSectionsFlow(
    private val source: Flow<ChatInvitationStatus>
) : Flow<List<AttendeeDetailsItem>> {

    override suspend fun collect(collector: FlowCollector<List<AttendeeDetailsItem>>) {
        // Every collection starts a fresh collection of source, and each status is mapped as it
        // arrives, with no buffering or deduplication.
        source.collect(FavoriteSectionsCollector(collector))
    }
}
