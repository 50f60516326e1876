package garnevan.method

import json.JsonArray
import json.JsonElement
import json.JsonObject

internal class SetReactionMethod(private val messageId: String, private val reaction: String) : RpcCall<Unit>() {

    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "setReaction")
            addProperty("id", id)
            add("params", JsonArray().apply {
                // Positional order matters: reaction, then message id, then a false flag.
                add(reaction)
                add(messageId)
                add(false)
            })
        }.toString()
    }

    override fun parseResult(result: JsonElement) = onResult(result)

    /**
     * The raw result is discarded. Success only means that no error field came back.
     */
    protected open fun onResult(result: JsonElement) {}
}
