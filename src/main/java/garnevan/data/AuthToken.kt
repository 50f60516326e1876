package garnevan.data

/**
 * The result of a login: the chat user id and its session token.
 */
data class AuthToken(val userId: String, val token: String)
