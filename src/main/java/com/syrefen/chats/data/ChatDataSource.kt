/*
 * Declares suspending calls for a room attendee's unread count and for sending unsent messages.
 */
package com.syrefen.chats.data

interface ChatDataSource {

    suspend fun getUnreadCount(roomId: Long, attendeeId: Long): Long

    suspend fun sendUnsent(version: ChatRoomsVersion)

}
