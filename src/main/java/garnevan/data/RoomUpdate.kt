package garnevan.data

/**
 * A change of one of the user's rooms, as the subscriptions stream reports it.
 */
sealed class RoomUpdate {
    data class Added(val room: Room) : RoomUpdate()

    data class Changed(val room: Room) : RoomUpdate()

    data class Removed(val roomId: String) : RoomUpdate()

    object Unknown : RoomUpdate()
}
