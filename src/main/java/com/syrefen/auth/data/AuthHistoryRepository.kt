/*
 * Contract for recording, reading back and deleting per-event profile access history.
 */
package com.syrefen.auth.data

interface AuthHistoryRepository {
    suspend fun saveHistory(eventId: Long, profileId: Long)
    suspend fun getMostRecentProfileId(): Long
    suspend fun deleteHistory(eventId: Long)
}
