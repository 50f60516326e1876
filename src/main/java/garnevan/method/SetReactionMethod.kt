/*
 * Builds setReaction requests that add or remove one reaction on a message; the two classes differ
 * only in the trailing boolean, true for SetReactionMethod and false for UnsetReactionMethod.
 */
package garnevan.method

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal class SetReactionMethod(private val messageId: String, private val reaction: String) : RpcCall<Unit>() {
    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "setReaction")
            addProperty("id", id)
            add("params", JsonArray().apply {
                // Order is reaction first, then message id, then the flag; the call is positional,
                // so swapping them sends the wrong values.
                add(reaction)
                add(messageId)
                add(true)
            })
        }.toString()
    }

    /**
     * Any reply is passed to onResult and otherwise ignored, so the call yields Unit on every
     * result.
     */
    override fun parseResult(result: JsonElement) = onResult(result)

    protected open fun onResult(result: JsonElement) {}
}

/**
 * The same setReaction call with the flag false, which takes the user's reaction away.
 */
internal class UnsetReactionMethod(private val messageId: String, private val reaction: String) : RpcCall<Unit>() {

    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "setReaction")
            addProperty("id", id)
            add("params", JsonArray().apply {
                add(reaction)
                add(messageId)
                add(false)
            })
        }.toString()
    }

    override fun parseResult(result: JsonElement) = onResult(result)

    protected open fun onResult(result: JsonElement) {}
}
