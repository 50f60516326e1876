package garnevan.data

/**
 * A page of a room's history and the count of unread messages not in it.
 */
data class MessagesHistory(val messages: List<Message>, val unreadNotLoaded: Int)
