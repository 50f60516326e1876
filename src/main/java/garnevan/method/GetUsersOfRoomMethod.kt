/*
 * Asks for the users of one room and returns them as RemoteUser objects read from the "records"
 * array of the reply.
 */
package garnevan.method

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import garnevan.api.websocket.parseUser
import garnevan.data.RemoteUser

internal class GetUsersOfRoomMethod(private val roomId: String) : RpcCall<List<RemoteUser>>() {
    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "getUsersOfRoom")
            addProperty("id", id)
            add("params", JsonArray().apply {
                add(roomId)
                add(true)
            })
        }.toString()
    }

    /**
     * Nothing here throws on shape: a non-object reply or a missing or non-array "records" gives
     * an empty list, and users parseUser rejects are skipped.
     */
    override fun parseResult(result: JsonElement) = (result.takeIf { it.isJsonObject }?.asJsonObject)?.get("records")
        ?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { parseUser(it) }.orEmpty()
}
