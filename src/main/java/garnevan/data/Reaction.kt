package garnevan.data

/**
 * One emoji reaction on a message, with the users who gave it.
 */
data class Reaction(val emoji: String, val usernames: List<String>)
