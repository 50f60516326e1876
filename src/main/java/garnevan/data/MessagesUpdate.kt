package garnevan.data

/**
 * The messages of a room updated and deleted since a date.
 */
data class MessagesUpdate(val messages: List<Message>, val deleted: List<DeletedMessage>)
