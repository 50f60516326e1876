/*
 * Sends a "sendMessage" method call that carries a caller-chosen message id, the room id and the
 * text, and parses the result into a Message. The call fails with GarneVanException when
 * parseMessage returns null.
 */
package garnevan.method

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import garnevan.api.GarneVanException
import garnevan.api.websocket.parseMessage
import garnevan.data.Message

internal class SendMessageMethod(
        private val messageId: String,
        private val roomId: String,
        private val message: String
) : RpcCall<Message>() {

    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "sendMessage")
            addProperty("id", id)
            add("params", JsonArray().apply {
                add(JsonObject().apply {
                    // Inside params, "msg" holds the message text, whereas the outer "msg" holds
                    // the frame type "method".
                    addProperty("_id", messageId)
                    addProperty("rid", roomId)
                    addProperty("msg", message)
                })
            })
        }.toString()
    }

    override fun parseResult(result: JsonElement) = parseMessage(result)
            ?: throw GarneVanException("Unexpected response: message is missing")
}
