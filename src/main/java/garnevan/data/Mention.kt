package garnevan.data

/**
 * A mention in a message: everyone in the room, or one user.
 */
sealed class Mention {
    object All : Mention()

    data class User(val id: String, val username: String, val name: String?) : Mention()
}
