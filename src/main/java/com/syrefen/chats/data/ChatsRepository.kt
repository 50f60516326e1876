package com.syrefen.chats.data

import com.syrefen.profile.data.ProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The direct chat that the signed-in profile of an event shares with an attendee, as the attendee
 * screens ask for it. Rooms are stored per profile, so the event's profile is looked up first.
 */
class ChatsRepository(
    private val profiles: ProfileRepository,
    private val rooms: ChatRoomsDao
) {

    /**
     * The invitation status of that chat; WAITING while there is none, as a new direct room starts.
     */
    fun observeInvitationStatus(eventId: Long, attendeeId: Long): Flow<ChatInvitationStatus> =
        observeRoomStatus(eventId, attendeeId).map { it ?: ChatInvitationStatus.WAITING }

    fun observeChatExists(eventId: Long, attendeeId: Long): Flow<Boolean> =
        observeRoomStatus(eventId, attendeeId).map { it != null }.distinctUntilChanged()

    private fun observeRoomStatus(eventId: Long, attendeeId: Long): Flow<ChatInvitationStatus?> =
        profiles.observeProfileId(eventId)
            .flatMapLatest { profileId -> rooms.observeInvitationStatus(profileId, attendeeId) }
            .distinctUntilChanged()
}
