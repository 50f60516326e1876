/*
 * Builds a deleteMessage request for one message id and yields Unit whatever the reply holds.
 */
package garnevan.method

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal class DeleteMessageMethod(private val messageId: String) : RpcCall<Unit>() {
    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "deleteMessage")
            addProperty("id", id)
            add("params", JsonArray().apply {
                // The message id goes inside an object under "_id", not as a bare parameter.
                add(JsonObject().apply {
                    addProperty("_id", messageId)
                })
            })
        }.toString()
    }

    /**
     * The reply goes to onResult and is never checked, so any result counts as success.
     */
    override fun parseResult(result: JsonElement) = onResult(result)

    protected open fun onResult(result: JsonElement) {}
}
