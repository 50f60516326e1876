/*
 * Stores and observes the attendee ids marked as organizers of a room, and can replace a room's
 * full organizer set in one transaction.
 */
package com.syrefen.chats.data

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
abstract class ChatOrganizerDao {

    @Query("DELETE FROM organizers WHERE roomId = :roomId")
    abstract suspend fun deleteOrganizers(roomId: String)

    @Query("SELECT attendeeId FROM organizers WHERE roomId = :roomId")
    abstract fun observeOrganizerIds(roomId: String): Flow<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertOrganizers(organizers: List<ChatOrganizer>)

    /**
     * The delete and the insert run in one transaction, so observeOrganizerIds collectors never
     * see the emptied middle state. An empty list leaves the room with no organizers.
     */
    @Transaction
    open suspend fun save(roomId: String, organizers: List<ChatOrganizer>) {
        deleteOrganizers(roomId)
        insertOrganizers(organizers)
    }
}
