package garnevan.stream

import com.google.gson.JsonElement
import garnevan.api.websocket.parseMessage
import garnevan.data.Message
import kotlinx.coroutines.channels.SendChannel

/**
 * "stream-room-messages": the args are the new or changed messages of the room.
 */
class RoomMessagesStreamHandler(channel: SendChannel<List<Message>>) :
    StreamHandler<List<Message>>(channel) {
    override fun parse(args: JsonElement?): List<Message>? =
        args?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { parseMessage(it) }
}
