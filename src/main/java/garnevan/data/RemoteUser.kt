package garnevan.data

/**
 * A chat server user; parseUser builds it.
 */
data class RemoteUser(val id: String, val username: String, val name: String?)
