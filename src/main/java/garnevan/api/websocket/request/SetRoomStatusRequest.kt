/*
 * Builds the setRoomStatus RPC frame for one room and action, and turns the server's result into a
 * RoomStatusChange. RpcCall supplies the id, and parseResult fails if the result carries no room
 * status.
 */
package garnevan.api.websocket.request

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import garnevan.api.GarneVanException
import garnevan.api.websocket.actionToString
import garnevan.api.websocket.parseRoomStatusChange
import garnevan.data.RoomStatusChange
import garnevan.method.RpcCall

/**
 * Accepts or declines the invitation to a room.
 */
internal class SetRoomStatusRequest(private val roomId: String, private val action: Action) :
    RpcCall<RoomStatusChange>() {

    enum class Action { ACCEPT, DECLINE }

    /**
     * Produces {"msg":"method","method":"setRoomStatus","id":id,"params":[roomId,
     * actionToString(action)]}. The id is supplied by the caller.
     */
    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "setRoomStatus")
            addProperty("id", id)
            // The params are positional, so the room id must come before the action.
            add("params", JsonArray().apply {
                add(roomId)
                add(actionToString(action))
            })
        }.toString()
    }

    /**
     * A null parse result becomes a GarneVanException, so callers receive either a
     * RoomStatusChange or an exception.
     */
    override fun parseResult(result: JsonElement) = parseRoomStatusChange(result)
        ?: throw GarneVanException("Unexpected response: room status is missing")
}
