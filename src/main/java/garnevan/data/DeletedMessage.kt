package garnevan.data

import java.util.Date

/**
 * A message deleted on the server since the last update.
 */
data class DeletedMessage(val messageId: String, val timestamp: Date?)
