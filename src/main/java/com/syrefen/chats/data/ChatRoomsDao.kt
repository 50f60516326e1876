package com.syrefen.chats.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.syrefen.chats.service.ChatMessageBundle
import com.syrefen.profile.data.ProfileNotificationsSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import java.util.Date

/**
 * The rooms of each profile (profileId is the event's profile id the chat runs under), their
 * members and their last messages.
 */
@Dao
abstract class ChatRoomsDao(database: ChatDatabase) {

    private val users: ChatUsersDao = database.usersDao
    private val messages: ChatMessagesDao = database.messagesDao

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateRoom(room: ChatRoom)

    @Query("SELECT id, status, type FROM rooms WHERE id = :roomId AND profileId = :profileId")
    abstract suspend fun getRoomMember(roomId: String, profileId: Long): ChatRoomInfo?

    @Query("SELECT EXISTS(SELECT * FROM rooms WHERE id = :roomId AND profileId = :profileId)")
    abstract suspend fun hasMember(roomId: String, profileId: Long): Boolean

    @Query("DELETE FROM rooms WHERE id = :roomId AND profileId = :profileId")
    abstract suspend fun leaveRoom(roomId: String, profileId: Long)

    @Query("DELETE FROM rooms WHERE id = :roomId AND profileId = :profileId")
    abstract suspend fun deleteRoom(roomId: String, profileId: Long)

    @Query("UPDATE rooms SET hidden = :muted WHERE id = :roomId AND profileId = :profileId")
    abstract suspend fun setMuted(roomId: String, profileId: Long, muted: Boolean)

    @Query("SELECT hidden FROM rooms WHERE id = :roomId AND profileId = :profileId")
    abstract fun observeIsMuted(roomId: String, profileId: Long): Flow<Boolean>

    /**
     * The profile's row of the room, null while it has none.
     */
    @Query("SELECT * FROM rooms WHERE id = :roomId AND profileId = :profileId")
    abstract fun observeRoom(roomId: String, profileId: Long): Flow<ChatRoom?>

    @Query("UPDATE rooms SET invitationStatus = :invitationStatus WHERE id = :roomId AND profileId = :eventId")
    abstract suspend fun updateInvitationStatus(roomId: String, eventId: Long, invitationStatus: ChatInvitationStatus)

    @Query("UPDATE rooms SET unread = 0, lastSeenDate = updatedDate WHERE id = :roomId AND profileId = :profileId")
    abstract suspend fun readRoom(roomId: String, profileId: Long)

    @Query("SELECT id FROM rooms WHERE profileId = :profileId AND status = :status")
    abstract suspend fun getRoomIdsByStatus(profileId: Long, status: ChatRoom.Status): List<String>

    @Query("SELECT updatedDate FROM rooms WHERE id = :roomId AND profileId = :profileId")
    abstract suspend fun getLastMessageDate(roomId: String, profileId: Long): Date?

    /**
     * The direct room that this profile shares with the attendee.
     */
    @Query("""
        SELECT rooms.id FROM rooms
        INNER JOIN roomUsers ON roomUsers.roomId = rooms.id
        WHERE rooms.profileId = :profileId AND rooms.type = 0 AND roomUsers.attendeeId = :attendeeId
        LIMIT 1
        """)
    abstract suspend fun findRoomId(profileId: Long, attendeeId: Long): String?

    /**
     * The id of the direct room shared with the attendee, which the direct chat reads and sends
     * into.
     */
    @Query("""
        SELECT rooms.id FROM rooms
        INNER JOIN roomUsers ON roomUsers.roomId = rooms.id
        WHERE rooms.profileId = :eventId AND rooms.type = 0 AND roomUsers.attendeeId = :guid
        LIMIT 1
        """)
    abstract fun observeRoomTitle(eventId: Long, guid: Long): Flow<String>

    @Query("SELECT name FROM rooms WHERE id = :roomId LIMIT 1")
    abstract fun observeRoomIdsForUser(roomId: String): Flow<String>

    /**
     * The invitation status of the direct room that this profile shares with the attendee, null
     * while there is none.
     */
    @Query("""
        SELECT rooms.invitationStatus FROM rooms
        INNER JOIN roomUsers ON roomUsers.roomId = rooms.id
        WHERE rooms.profileId = :profileId AND rooms.type = 0 AND roomUsers.attendeeId = :attendeeId
        LIMIT 1
        """)
    abstract fun observeInvitationStatus(profileId: Long, attendeeId: Long): Flow<ChatInvitationStatus?>

    /**
     * The profile's rooms of the given types that are not hidden, newest first, each with its
     * members.
     */
    @Query("""
        SELECT rooms.id, rooms.profileId, rooms.type, rooms.name, rooms.unread, rooms.hidden, rooms.status,
          rooms.invitationStatus, rooms.lastSeenDate, rooms.updatedDate, rooms.notificationSettings,
          members.attendeeId, members.name, members.version
        FROM rooms
        LEFT JOIN (
          SELECT roomUsers.roomId, roomUsers.attendeeId,
            COALESCE(users.name, roomUsers.attendeeId) AS name, COALESCE(users.version, 0) AS version
          FROM roomUsers LEFT JOIN users ON users.attendeeId = roomUsers.attendeeId
        ) AS members ON members.roomId = rooms.id
        WHERE rooms.profileId = :profileId AND rooms.hidden = 0 AND rooms.type IN (:types)
        ORDER BY rooms.updatedDate DESC
        """)
    abstract fun observeRooms(profileId: Long, types: Set<ChatRoom.Type>): Flow<List<ChatRoomWithLastMessage>>

    /**
     * The rooms of observeRooms with their last messages; a room's notifications are on when the
     * profile takes push notifications and the room is not set to NOTHING.
     */
    open fun observeChatRooms(
        profileId: Long,
        types: Set<ChatRoom.Type>,
        settings: ProfileNotificationsSettings
    ): Flow<List<ChatRoomWithLastMessage>> =
        observeRooms(profileId, types).flatMapLatest { rooms ->
            messages.lastMessages(rooms.map { it.room.id }).map { lastMessages ->
                val lastMessageByRoom = lastMessages.associateBy { it.roomId }
                rooms.map {
                    it.copy(
                        lastMessage = lastMessageByRoom[it.room.id],
                        isNotificationsEnabled = settings.push &&
                            it.room.notificationSettings != ChatRoom.NotificationSettings.NOTHING
                    )
                }
            }
        }

    /**
     * Everything the block does commits together, or is rolled back if it throws.
     */
    @Transaction
    open suspend fun runInTransaction(block: suspend () -> Unit) = block()

    /**
     * Stores the room, its members and, when there is one, its last message.
     */
    @Transaction
    open suspend fun saveRoom(room: ChatRoom, members: List<ChatUser>, lastMessage: ChatMessageBundle?) {
        updateRoom(room)
        users.insertUsers(members)
        users.insertUserRelations(members.map { ChatRoomUser(room.id, it.attendeeId) })
        lastMessage?.let { messages.saveMessages(room.profileId, room.id, listOf(it)) }
    }
}
