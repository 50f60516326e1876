package garnevan.data

/**
 * The new invitation status of a room.
 */
data class RoomStatusChange(val roomId: String, val status: Room.Status)
