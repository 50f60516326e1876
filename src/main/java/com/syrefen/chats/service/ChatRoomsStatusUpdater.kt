/*
 * Accepts or declines chat room invitations through the API and stores the resulting invitation
 * status for the current event. Both accept and decline go through changeRoomStatus, which adds
 * the room to a shared pending set and awaits the API call. It then writes the returned status to
 * the DAO and, in a finally block, removes the room from the set. pendingStatus turns that set
 * into a per-room boolean flow.
 */
package com.syrefen.chats.service

import garnevan.GarneVanFactory.ChatApi
import garnevan.data.RoomStatusChange
import com.syrefen.chats.data.ChatRoomsDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ChatRoomsStatusUpdater(
    private val chat: ChatConnectionInfo,
    private val api: ChatApi,
    private val roomsDao: ChatRoomsDao,
) {

    private val mutex = Mutex()

    private val pendingRoomIds = MutableStateFlow<Set<Long>>(emptySet())

    // The room counts as pending until the status change has finished or failed.
    private suspend fun changeRoomStatus(
        roomId: Long,
        action: suspend (String) -> RoomStatusChange
    ) {
        try {
            // The mutex makes each read-modify-write of the shared set atomic, so concurrent calls
            // for different rooms keep each other's ids.
            mutex.withLock {
                pendingRoomIds.value = pendingRoomIds.value + roomId
            }
            val room = action(roomId.toString())
            // The stored row uses the room id returned by the API rather than the id passed in,
            // and it is tied to the connection's event id.
            roomsDao.updateInvitationStatus(
                roomId = room.roomId,
                eventId = chat.eventId,
                invitationStatus = room.status.toChatInvitationStatus()
            )
        } finally {
            mutex.withLock {
                pendingRoomIds.value = pendingRoomIds.value - roomId
            }
        }
    }

    suspend fun accept(roomId: Long) = changeRoomStatus(roomId) { api.acceptRoomInvitation(it) }

    suspend fun decline(roomId: Long) = changeRoomStatus(roomId) { api.declineRoomInvitation(it) }

    fun pendingStatus(roomId: Long): Flow<Boolean> =
        pendingRoomIds.map { roomId in it }

}
