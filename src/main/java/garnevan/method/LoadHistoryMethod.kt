/*
 * Requests one room's message history, passing startDate, limit and endDate positionally, and
 * returns the parsed messages together with the reply's unreadNotLoaded number.
 */
package garnevan.method

import java.util.Date
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import garnevan.api.GarneVanException
import garnevan.api.websocket.dateToJson
import garnevan.api.websocket.parseMessage
import garnevan.data.MessagesHistory

internal class LoadHistoryMethod(private val roomId: String, private val startDate: Date?, private val limit: Int, private val endDate: Date?) : RpcCall<MessagesHistory>() {
    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "loadHistory")
            addProperty("id", id)
            add("params", JsonArray().apply {
                add(roomId)
                // The four parameters are positional, so the order roomId, startDate, limit,
                // endDate must stay as is; both dates go through dateToJson, nulls included.
                add(dateToJson(startDate))
                add(limit)
                add(dateToJson(endDate))
            })
        }.toString()
    }

    /**
     * A non-object reply throws GarneVanException; a missing or non-array "messages" key gives an
     * empty list, while "unreadNotLoaded" is read as an int.
     */
    override fun parseResult(result: JsonElement) = (result.takeIf { it.isJsonObject }?.asJsonObject)?.let {
        MessagesHistory(it.get("messages")?.takeIf { it.isJsonArray }
            ?.asJsonArray?.mapNotNull { parseMessage(it) }.orEmpty(), it.get("unreadNotLoaded").asInt)
    } ?: throw GarneVanException("Unexpected response: messages are missing")
}
