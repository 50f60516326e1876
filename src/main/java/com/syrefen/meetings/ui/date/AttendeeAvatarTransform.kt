package com.syrefen.meetings.ui.date

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// An attendee id of -1 means the selected slot has no meeting attendee
suspend fun FlowCollector<AvatarState>.transform(

    model: MeetingDateSelectionModel,

    attendeeId: Long

) = when {

    // -1 is the fallback SlotCacheCollector emits, so the two values must stay the same.
    attendeeId == -1L -> flowOf(AvatarState.Hidden)
    else -> AvatarFlow(model.attendeesRepository.observeAttendee(model.profileId, attendeeId))
}.let { emitAll(it) }
