package garnevan.method

import pg.JsonArray
import pg.JsonElement
import pg.JsonObject

class SetReactionMethod(private val messageId: String, private val reaction: String) : RpcCall<Unit>() {
    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "setReaction")
            addProperty("id", id)
            // Params are positional: reaction first, then message id, then true; swapping the
            // first two changes the request.
            add("params", JsonArray().apply {
                add(reaction)
                add(messageId)
                add(true)
            })
        }.toString()
    }

    override fun parseResult(result: JsonElement) = onResult(result)

    protected open fun onResult(result: JsonElement) {}
}
