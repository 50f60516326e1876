package garnevan.stream

import com.google.gson.JsonElement
import garnevan.api.websocket.parseRoomEvent
import garnevan.data.RoomUpdate
import kotlinx.coroutines.channels.SendChannel

/**
 * "stream-notify-user" ".../subscriptions-changed": the args are an [event, room] pair.
 */
class UserSubscriptionsStreamHandler(channel: SendChannel<RoomUpdate>) :
    StreamHandler<RoomUpdate>(channel) {
    override fun parse(args: JsonElement?): RoomUpdate? = parseRoomEvent(args)
}
