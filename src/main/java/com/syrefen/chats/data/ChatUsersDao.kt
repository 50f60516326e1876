/*
 * Stores chat users and their membership in rooms, where users holds each person and roomUsers
 * links people to rooms. insertUser and insertUsers write a user only when its version is higher
 * than the stored one. The room-scoped lookups join roomUsers to users on attendeeId.
 */
package com.syrefen.chats.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class ChatUsersDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun writeUser(version: ChatUser)

    /**
     * Returns null when the user has no row, and insertUser then treats that as version 0.
     */
    @Query("SELECT version FROM users WHERE attendeeId = :attendeeId")
    abstract suspend fun getLastVersion(attendeeId: Long): Long?

    @Query("SELECT name FROM users WHERE attendeeId = :attendeeId")
    abstract suspend fun getProfileName(attendeeId: Long): String?

    /**
     * The room's members whose name holds the text, by name.
     */
    @Query("""
        SELECT users.attendeeId, users.name, users.version FROM users
        INNER JOIN roomUsers ON roomUsers.attendeeId = users.attendeeId
        WHERE roomUsers.roomId = :roomId AND users.name LIKE '%' || :text || '%'
        ORDER BY users.name
        """)
    /**
     * text is placed between % wildcards, so any % or _ inside it also acts as a wildcard, and an
     * empty text matches every member of the room.
     */
    abstract suspend fun findRoomUsers(roomId: String, text: String): List<ChatUser>

    /**
     * Only membership links are removed, so the users rows stay in place.
     */
    @Query("DELETE FROM roomUsers WHERE roomId = :roomId")
    abstract suspend fun deleteRoomUsers(roomId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUserRelation(version: ChatRoomUser)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUserRelations(version: List<ChatRoomUser>)

    /**
     * Only user rows are removed, and any roomUsers links to these ids remain.
     */
    @Query("DELETE FROM users WHERE attendeeId IN (:ids)")
    abstract suspend fun deleteUsersByIds(ids: List<Long>)

    // Only writes the user if its version is newer than the stored one
    open suspend fun insertUser(user: ChatUser) {
        // With a stored 3, an incoming 3 is skipped and an incoming 4 is written. A new user whose
        // version is 0 or lower is never stored.
        val lastVersion = getLastVersion(user.attendeeId) ?: 0L

        if (user.version <= lastVersion) {
            return
        }

        writeUser(user)
    }

    /**
     * Each user gets its own version read and conditional write, one after another and in list
     * order.
     */
    open suspend fun insertUsers(users: List<ChatUser>) {
        for (user in users) {
            insertUser(user)
        }
    }

    /**
     * COUNT(1) > 0 yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT COUNT(1) > 0 FROM users WHERE attendeeId = :attendeeId")
    abstract suspend fun hasUser(attendeeId: Long): Boolean

    /**
     * The other member of a direct room. Not suspend, so it blocks the calling thread. Room rejects
     * calls on the main thread unless main-thread queries are allowed.
     */
    @Query("SELECT attendeeId FROM roomUsers WHERE roomId = :roomId AND attendeeId != :attendeeId LIMIT 1")
    abstract fun findUserVersion(roomId: String, attendeeId: Long): Long?

    @Query("SELECT users.* FROM users INNER JOIN roomUsers ON roomUsers.attendeeId = users.attendeeId WHERE roomUsers.roomId = :roomId AND users.attendeeId = :attendeeId")
    abstract suspend fun getUser(roomId: String, attendeeId: Long): ChatUser?

    @Query("SELECT attendeeId FROM roomUsers WHERE roomId = :roomId")
    abstract suspend fun getUserIds(roomId: String): List<Long>
}
