/*
 * Requests the room subscriptions changed since a date and returns them as a RoomSync of updated
 * and removed rooms.
 */
package garnevan.method

import java.util.Date
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import garnevan.api.GarneVanException
import garnevan.api.websocket.parseDeletedRoom
import garnevan.api.websocket.parseRoom
import garnevan.data.RoomSync

internal class SubscriptionsMethod(private val since: Date?) : RpcCall<RoomSync>() {
    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "subscriptions/get")
            addProperty("id", id)
            add("params", JsonArray().apply {
                add(JsonObject().apply {
                    // A null since is sent as epoch millisecond 0, that is {"$date":0}.
                    addProperty("\$date", since?.time ?: 0L)
                })
            })
        }.toString()
    }

    /**
     * The since passed in, null included, is stored in the RoomSync; a non-object reply throws,
     * while a missing or non-array "update" or "remove" gives an empty list.
     */
    override fun parseResult(result: JsonElement) = (result.takeIf { it.isJsonObject }?.asJsonObject)?.let {
        RoomSync(since, it.get("update")?.takeIf { it.isJsonArray }
            ?.asJsonArray?.mapNotNull { parseRoom(it) }.orEmpty(), it.get("remove")?.takeIf { it.isJsonArray }
            ?.asJsonArray?.mapNotNull { parseDeletedRoom(it) }.orEmpty())
    } ?: throw GarneVanException("Unexpected response: array expected")
}
