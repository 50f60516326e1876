/*
 * Fetches public settings, optionally only those changed since a date, as maps of updated and
 * removed setting values.
 */
package garnevan.method

import java.util.Date
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import garnevan.api.websocket.dateToJson
import garnevan.data.ChatSettingsResponse

internal class PublicSettingsMethod(private val since: Date?) : RpcCall<ChatSettingsResponse>() {
    /**
     * Maps each object's "_id" to its "value" as a string, null when missing or non-primitive;
     * non-objects are skipped, a repeated id keeps the last value, and null or non-array input
     * gives an empty map.
     */
    private fun parseSettings(json: JsonElement?) = json?.takeIf { it.isJsonArray }?.asJsonArray?.map {
        it?.takeIf { it.isJsonObject }?.asJsonObject?.let { it.get("_id").asString to it.get("value")?.takeIf { it.isJsonPrimitive }?.asString }
    }?.mapNotNull { it }?.toMap().orEmpty()

    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "public-settings/get")
            addProperty("id", id)
            // If dateToJson gives null, no params key is sent at all.
            dateToJson(since)?.let {
                add("params", JsonArray().apply {
                    add(it)
                })
            }
        }.toString()
    }

    /**
     * An array reply counts as updates only, an object supplies "update" and "remove", and
     * anything else gives two empty maps.
     */
    override fun parseResult(result: JsonElement) = when {
        result.isJsonArray -> ChatSettingsResponse(parseSettings(result), emptyMap())
        else -> (result.takeIf { it.isJsonObject }?.asJsonObject)?.let { response ->
            ChatSettingsResponse(parseSettings(response.get("update")), parseSettings(response.get("remove")))
        } ?: ChatSettingsResponse(emptyMap(), emptyMap())
    }
}
