/*
 * Reads and writes room notification settings and the settings version rows. The Flow-returning
 * queries observe the rooms table, so collectors get a fresh result after each change to it.
 * notificationSettings builds its IN list as raw SQL because the room ids vary in number, and
 * runInTransaction lets callers group several of these writes into one transaction.
 */
package com.syrefen.chats.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ChatSettingsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertRooms(rooms: Collection<ChatSetting>)

    @Query("""
        SELECT
          notificationSettings
        FROM rooms
        WHERE 
          id = :roomId
          AND profileId = :profileId
        """)
    abstract fun observeNotificationSettings(
            profileId: Long,
            roomId: String
    ): Flow<ChatRoom.NotificationSettings>

    @Query("SELECT name FROM rooms WHERE id = :id")
    abstract suspend fun getRoomName(id: String): String?

    @RawQuery(observedEntities = [ChatRoom::class])
    abstract fun queryRooms(query: SupportSQLiteQuery): Flow<List<ChatRoomNotificationItem>>

    /**
     * MAX over an empty table gives NULL, which is why the result is nullable.
     */
    @Query("SELECT MAX(version) FROM chats_settings_versions")
    abstract suspend fun getLastUpdate(): Long?

    fun notificationSettings(profileId: Long, roomIds: Collection<String>): Flow<List<ChatRoomNotificationItem>> {
        // Each id is wrapped in single quotes with inner quotes doubled, so the id ab'c becomes
        // 'ab''c'. profileId is a Long and is written into the SQL as a bare number.
        return queryRooms(SimpleSQLiteQuery("""
        SELECT
          id,
          notificationSettings 
        FROM rooms 
        WHERE id IN (${roomIds.joinToString(",") { "'${it.replace("'", "''")}'" }})
        AND profileId = $profileId
        """.trimIndent()))
    }

    /**
     * Room wraps this call in a transaction, so the DAO writes made inside init are committed
     * together or rolled back together.
     */
    @Transaction
    open suspend fun runInTransaction(init: suspend () -> Unit) = init()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertRoom(ecosystem: ChatSettingsVersion)

    /**
     * The filter has no profileId, so rows for these ids are removed under every profile.
     */
    @Query("DELETE FROM rooms WHERE id IN (:roomIds)")
    abstract suspend fun deleteRooms(roomIds: Collection<String>)
}
