package garnevan.data

/**
 * An error object returned by the chat server, over the websocket or the REST api.
 */
data class GarneVanApiError(
    val error: String? = null,
    val errorType: String? = null,
    val message: String? = null,
    val reason: String? = null,
    val errorDetails: String? = null
)
