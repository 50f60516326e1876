/*
 * Room-backed history repository: each call switches to the IO dispatcher and forwards to the DAO,
 * and new rows are stamped with the current time.
 */
package com.syrefen.auth.data

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RoomAuthHistoryRepository(private val dao: AuthHistoryDao) : AuthHistoryRepository {

    override suspend fun saveHistory(eventId: Long, profileId: Long): Unit = withContext(Dispatchers.IO) {
        dao.insertItem(
            AuthHistoryItem(
                eventId = eventId, profileId = profileId,
                accessTime = Date()
            )
        )
    }

    override suspend fun getMostRecentProfileId(): Long = withContext(Dispatchers.IO) {
        // An empty table maps to -1, so on a fresh database this returns -1 instead of a profile
        // id.
        dao.getMostRecentProfileId() ?: -1
    }

    /**
     * Removes every history row for the event, whatever profile it belongs to.
     */
    override suspend fun deleteHistory(eventId: Long): Unit = withContext(Dispatchers.IO) {
        dao.deleteHistory(eventId)
    }
}
