package garnevan.data

import java.util.Date

/**
 * A room the user no longer belongs to since the last sync.
 */
data class RemovedRoom(val roomId: String, val timestamp: Date?) {
    val id: String get() = roomId
    val updatedAt: Date? get() = timestamp
}
