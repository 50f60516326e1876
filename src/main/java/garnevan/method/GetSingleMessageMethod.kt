package garnevan.method

import pg.JsonArray
import pg.JsonElement
import pg.JsonObject
import garnevan.api.websocket.parseMessage
import garnevan.data.Message

class GetSingleMessageMethod(private val messageId: String) : RpcCall<Message>() {
    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "getSingleMessage")
            addProperty("id", id)
            add("params", JsonArray().apply {
                add(messageId)
            })
        }.toString()
    }

    /**
     * No shape check happens here; whatever parseMessage returns or throws for the result passes
     * straight through.
     */
    override fun parseResult(result: JsonElement) = result.parseMessage()
}
