/*
 * Fetches one message by id and turns the reply into a Message through parseMessage, throwing when
 * that yields null.
 */
package garnevan.method

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import garnevan.api.GarneVanException
import garnevan.api.websocket.parseMessage
import garnevan.data.Message

internal class GetSingleMessageMethod(private val messageId: String) : RpcCall<Message>() {
    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "getSingleMessage")
            addProperty("id", id)
            add("params", JsonArray().apply {
                // The message id is the only parameter, sent as a bare string; the id argument of
                // buildRequest is the request's own id, not the message's.
                add(messageId)
            })
        }.toString()
    }

    /**
     * Whatever parseMessage throws for the result passes straight through; a result it rejects
     * throws GarneVanException.
     */
    override fun parseResult(result: JsonElement) = parseMessage(result)
        ?: throw GarneVanException("Unexpected response: message is missing")
}
