/*
 * Requests the messages of one room that changed since lastUpdate and splits the reply into
 * updated and deleted lists. buildRequest always sends the room id and lastUpdate, and adds each
 * optional filter only when its argument is non-null, so the request never carries null values.
 * parseResult demands an object reply but tolerates missing or malformed lists inside it.
 */
package garnevan.method

import java.util.Date
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import garnevan.api.GarneVanException
import garnevan.api.websocket.parseDeletedMessage
import garnevan.api.websocket.parseMessage
import garnevan.data.MessagesUpdate

internal class GetUpdatedMessagesMethod(private val roomId: String, private val lastUpdate: Date, private val latestDate: Date?, private val oldestDate: Date?, private val inclusive: Boolean?, private val count: Int?, private val unreads: Boolean?) : RpcCall<MessagesUpdate>() {
    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "messages/get")
            addProperty("id", id)
            add("params", JsonArray().apply {
                add(roomId)
                add(JsonObject().apply {
                    add("lastUpdate", JsonObject().apply {
                        // Dates are wrapped as an object holding epoch milliseconds under "$date";
                        // a lastUpdate 1000 ms after the epoch becomes {"$date":1000}.
                        addProperty("\$date", lastUpdate.time)
                    })
                    latestDate?.let {
                        add("latestDate", JsonObject().apply {
                            addProperty("\$date", it.time)
                        })
                    }
                    oldestDate?.let {
                        add("oldestDate", JsonObject().apply {
                            addProperty("\$date", it.time)
                        })
                    }
                    inclusive?.let { addProperty("inclusive", it) }
                    count?.let { addProperty("count", it) }
                    unreads?.let { addProperty("unreads", it) }
                })
            })
        }.toString()
    }

    /**
     * A non-object reply throws; inside an object, a missing or non-array "updated" or "deleted"
     * key becomes an empty list, and items the parsers reject are dropped.
     */
    override fun parseResult(result: JsonElement) = (result.takeIf { it.isJsonObject }?.asJsonObject)?.let {
        MessagesUpdate(it.get("updated")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { parseMessage(it) }.orEmpty(), it.get("deleted")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { parseDeletedMessage(it) }.orEmpty())
    } ?: throw GarneVanException("Unexpected response: updated messages are missing")
}
