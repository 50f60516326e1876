package garnevan.method

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import garnevan.api.GarneVanException

internal class CreateDirectMessageMethod(private val username: String) : RpcCall<String>() {
    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "createDirectMessage")
            addProperty("id", id)
            add("params", JsonArray().apply {
                add(username)
            })
        }.toString()
    }

    /**
     * Returns "rid" as a string from an object result; a non-object result, a missing key or a
     * non-primitive value throws GarneVanException.
     */
    override fun parseResult(result: JsonElement) =
        (result.takeIf { it.isJsonObject }?.asJsonObject)?.get("rid")?.takeIf { it.isJsonPrimitive }?.asString
            ?: throw GarneVanException("Unexpected response: roomId is missing")
}
