package com.syrefen.attendees.ui.details

import com.syrefen.chats.data.ChatInvitationStatus
import kotlinx.coroutines.flow.FlowCollector

/** Emits the attendee options for each chat invitation status; an accepted invitation adds one more. */
internal class FavoriteSectionsCollector(
    private val downstream: FlowCollector<List<AttendeeDetailsItem>>
) : FlowCollector<ChatInvitationStatus> {

    /**
     * Loading and error items are always emitted first, in that order; only ACCEPTED appends the
     * empty item, so each list holds two or three entries.
     */
    override suspend fun emit(value: ChatInvitationStatus) {
        downstream.emit(
            buildList<AttendeeDetailsItem> {
                add(AttendeeDetailsItem.LoadingItem)
                add(AttendeeDetailsItem.ErrorItem)
                if (value == ChatInvitationStatus.ACCEPTED) add(AttendeeDetailsItem.EmptyItem)
            }
        )
    }
}
