/*
 * Asks for the role entries of one room and turns the reply into a list of UserRoles.
 */
package garnevan.method

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import garnevan.api.websocket.parseUserRoles
import garnevan.data.UserRoles

internal class GetRoomRolesMethod(private val roomId: String) : RpcCall<List<UserRoles>>() {
    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "getRoomRoles")
            addProperty("id", id)
            add("params", JsonArray().apply {
                add(roomId)
            })
        }.toString()
    }

    /**
     * A reply that is not an array gives an empty list instead of an error, and entries for which
     * parseUserRoles returns null are dropped.
     */
    override fun parseResult(result: JsonElement) = result.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull {
        parseUserRoles(it)
    }.orEmpty()
}
