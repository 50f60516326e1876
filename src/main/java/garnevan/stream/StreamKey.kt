package garnevan.stream

import com.google.gson.JsonPrimitive

/**
 * A stream of server events: its collection (the subscription name) and event name.
 */
data class StreamKey(val collection: String, val event: String) {
    fun name(): String = collection

    fun params(): JsonPrimitive = JsonPrimitive(event)
}
