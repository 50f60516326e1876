/*
 * Keeps one messages version per profile and room. setRoomMessagesVersion first reads the stored
 * version and then writes the whole row only when the new version is higher, so a stored version
 * never moves backwards through this path.
 */
package com.syrefen.chats.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class ChatRoomMessagesVersionsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertMessagesVersion(version: ChatRoomMessagesVersion)

    @Query("""
        SELECT version FROM messagesVersion
        WHERE profileId = :profileId AND roomId = :roomId
        """)
    abstract suspend fun getMessagesVersion(profileId: Long, roomId: String): Long?

    // Only stores the version if it is newer than the saved one
    open suspend fun setRoomMessagesVersion(messages: ChatRoomMessagesVersion) {
        val savedVersion = getMessagesVersion(messages.profileId, messages.roomId)

        // A null result means there is no row yet, so the first version is always written. With a
        // saved 5, an incoming 4 or 5 is dropped and an incoming 6 replaces the row.
        if (savedVersion != null && savedVersion >= messages.messagesVersion) {
            return
        }

        insertMessagesVersion(messages)
    }
}
