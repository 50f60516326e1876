package garnevan.data

/**
 * An error object returned by the chat server, over the websocket or the REST api. error holds the
 * error code, such as "error-invalid-room"; a REST error carries no reason.
 */
data class GarneVanApiError(
    val error: String,
    val errorType: String,
    val message: String,
    val reason: String = "",
    val errorDetails: String = ""
)
