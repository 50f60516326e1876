package garnevan.data

import java.util.Date

/**
 * The user's rooms updated and removed since a date.
 */
data class RoomSync(val since: Date?, val update: List<Room>, val remove: List<RemovedRoom>) {
    val updated: List<Room> get() = update
    val removed: List<RemovedRoom> get() = remove
}
