/*
 * Room queries over the Notification table, each scoped to one component id.
 */
package com.syrefen.notifications.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {
    @Query("SELECT id FROM Notification WHERE componentId = :componentId")
    suspend fun getNotifications(componentId: String): List<String>

    @Query("DELETE FROM Notification WHERE componentId = :componentId")
    suspend fun deleteByComponent(componentId: String)

    /**
     * Room re-emits this flow whenever the table changes; the repository maps the nullable result
     * to 0.
     */
    @Query("SELECT COUNT(id) FROM Notification WHERE componentId = :componentId")
    fun count(componentId: String): Flow<Int?>

    /**
     * Inserting an existing id and component pair overwrites the row instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(notification: Notification)

    @Delete
    suspend fun delete(notification: Notification)
}
