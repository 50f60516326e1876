package garnevan.stream

import com.google.gson.JsonElement
import garnevan.api.websocket.parseDeletedMessage
import kotlinx.coroutines.channels.SendChannel

/**
 * "stream-notify-room" ".../deleteMessage": the args hold the ids of the deleted messages.
 */
class RoomDeletedMessagesStreamHandler(channel: SendChannel<List<String>>) :
    StreamHandler<List<String>>(channel) {
    override fun parse(args: JsonElement?): List<String>? =
        args?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { parseDeletedMessage(it)?.messageId }
}
