/*
 * Sends a "readMessages" method call whose only parameter is the room id; onResult does nothing
 * with the result, so deferred completes with Unit.
 */
package garnevan.method

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal class ReadMessagesMethod(private val roomId: String) : RpcCall<Unit>() {

    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "readMessages")
            addProperty("id", id)
            add("params", JsonArray().apply {
                add(roomId)
            })
        }.toString()
    }

    override fun parseResult(result: JsonElement) = onResult(result)

    protected open fun onResult(result: JsonElement) {}
}
