/*
 * Room queries for the history table: insert a row, delete all rows for an event, and read the
 * most recent profile.
 */
package com.syrefen.auth.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface AuthHistoryDao {
    @Insert
    suspend fun insertItem(item: AuthHistoryItem)

    @Query(value = "DELETE FROM authhistoryitem WHERE event_id = :eventId")
    suspend fun deleteHistory(eventId: Long)

    /**
     * Returns null when the table has no rows.
     */
    @Query(value = "SELECT profile_id FROM authhistoryitem ORDER BY access_time DESC LIMIT 1")
    suspend fun getMostRecentProfileId(): Long?
}
