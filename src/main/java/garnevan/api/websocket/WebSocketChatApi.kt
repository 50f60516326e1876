/*
 * Implements GarneVanFactory.ChatApi on top of one WebSocketApi. One-shot calls build a method or
 * request object and suspend on api.send, returning its typed result. Subscription calls wrap a
 * StreamKey in SubscribeMethod and return the string from api.subscribe. Stream calls pass a
 * StreamKey and a handler constructor to api.subscribeForEvents and return the resulting Flow,
 * without suspending.
 */
package garnevan.api.websocket

import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import app.uuid.toShortString
import garnevan.GarneVanFactory
import garnevan.stream.StreamKey
import garnevan.stream.UserSubscriptionsStreamHandler
import garnevan.stream.RoomMessagesStreamHandler
import garnevan.stream.RoomDeletedMessagesStreamHandler
import garnevan.data.MessagesHistory
import garnevan.data.MessagesUpdate
import garnevan.data.RoomUpdate
import garnevan.data.RoomStatusChange
import garnevan.data.RoomSync
import garnevan.data.ChatSettingsResponse
import garnevan.data.AuthToken
import garnevan.data.RemoteUser
import garnevan.ChatLogger
import garnevan.api.websocket.request.SetRoomStatusRequest
import garnevan.data.Message
import garnevan.data.UserRoles
import garnevan.method.CreateDirectMessageMethod
import garnevan.method.DeleteMessageMethod
import garnevan.method.GetRoomRolesMethod
import garnevan.method.GetSingleMessageMethod
import garnevan.method.GetUpdatedMessagesMethod
import garnevan.method.GetUsersOfRoomMethod
import garnevan.method.LoadHistoryMethod
import garnevan.method.LoginMethod
import garnevan.method.PublicSettingsMethod
import garnevan.method.ReadMessagesMethod
import garnevan.method.SendMessageMethod
import garnevan.method.SetReactionMethod
import garnevan.method.UnsetReactionMethod
import garnevan.method.SubscribeMethod
import garnevan.method.SubscriptionsMethod

internal class WebSocketChatApi(
    url: String,
    settings: GarneVanFactory.ChatApi.ClientConfig,
    logger: ChatLogger
) : GarneVanFactory.ChatApi {
    /**
     * Every method below delegates to this single instance, which is built with a websocket
     * factory targeting the given url on the configured OkHttp client.
     */
    private val api = WebSocketApi(settings, OkHttpWebSocketFactory(url, settings.client), logger)

    override suspend fun getPermissions(username: String, encryptedPassword: String): AuthToken =
        api.send(LoginMethod(username, encryptedPassword))

    override suspend fun sendMessage(roomId: String, message: String): Message =
        api.send(
            SendMessageMethod(UUID.randomUUID().toShortString(), roomId, message)
        )

    override suspend fun getRoomHistory(
        roomId: String,
        updateSince: Date,
        latest: Date?,
        oldest: Date?,
        itemsCount: Int?,
        excludeLatest: Boolean?,
        excludeOldest: Boolean?
    ): MessagesUpdate =
        api.send(
            GetUpdatedMessagesMethod(
                roomId,
                updateSince,
                latest,
                oldest,
                excludeLatest,
                itemsCount,
                excludeOldest
            )
        )

    override suspend fun getRoomMessages(
        roomId: String,
        startDate: Date?,
        limit: Int,
        endDate: Date?
    ): MessagesHistory =
        api.send(
            LoadHistoryMethod(roomId, startDate, limit, endDate)
        )

    override suspend fun getUserName(userId: String): String =
        api.send(
            CreateDirectMessageMethod(userId)
        )

    override suspend fun getLastSeen(updateSince: Date?): RoomSync =
        api.send(
            SubscriptionsMethod(updateSince)
        )

    override fun removeSubscriptionListener(listener: GarneVanFactory.ChatApi.GarneVanListener) {
        api.connect(listener)
    }

    override suspend fun acceptRoomInvitation(roomId: String): RoomStatusChange =
        api.send(
            SetRoomStatusRequest(roomId, SetRoomStatusRequest.Action.ACCEPT)
        )

    override suspend fun declineRoomInvitation(roomId: String): RoomStatusChange =
        api.send(
            SetRoomStatusRequest(roomId, SetRoomStatusRequest.Action.DECLINE)
        )

    override fun subscribeUserSubscriptions(userId: String): Flow<RoomUpdate> =
        api.subscribeForEvents(StreamKey("stream-notify-user", "$userId/subscriptions-changed"), ::UserSubscriptionsStreamHandler)

    override suspend fun subscribeUserChanges(userId: String): String =
        api.subscribe(
            SubscribeMethod(
                StreamKey(
                    collection = "stream-notify-user",
                    event = "$userId/subscriptions-changed"
                )
            )
        )

    override suspend fun subscribeRoomDeletes(roomId: String): String =
        api.subscribe(
            SubscribeMethod(
                StreamKey(
                    collection = "stream-notify-room",
                    event = "$roomId/deleteMessage"
                )
            )
        )

    override fun subscribeRoomMessages(roomId: String): Flow<List<Message>> =
        api.subscribeForEvents(StreamKey("stream-room-messages", roomId), ::RoomMessagesStreamHandler)

    override suspend fun unsubscribeRoomMessages(roomId: String): String =
        api.subscribe(
            SubscribeMethod(
                StreamKey(
                    collection = "stream-room-messages",
                    event = roomId
                )
            )
        )

    override fun subscribeRoomDeletedMessages(roomId: String): Flow<List<String>> =
        api.subscribeForEvents(StreamKey("stream-notify-room", "$roomId/deleteMessage"), ::RoomDeletedMessagesStreamHandler)

    override suspend fun getUserRoles(roomId: String): List<UserRoles> =
        api.send(GetRoomRolesMethod(roomId))

    override suspend fun getUpdatesSince(updatesSince: Date): ChatSettingsResponse =
        api.send(
            PublicSettingsMethod(updatesSince)
        )

    override suspend fun hideRoom(roomId: String) {
        // The reply from send is not used; the call only waits for it to finish or throw.
        api.send(
            DeleteMessageMethod(roomId)
        )
    }

    override suspend fun getMessage(messageId: String): Message =
        api.send(
            GetSingleMessageMethod(messageId)
        )

    override suspend fun getSubscriptions(channelName: String): List<RemoteUser> =
        api.send(
            GetUsersOfRoomMethod(channelName)
        )

    override suspend fun addUserRole(roomId: String, userId: String) {
        api.send(
            SetReactionMethod(roomId, userId)
        )
    }

    override suspend fun removeUserRole(roomId: String, userId: String) {
        api.send(
            UnsetReactionMethod(roomId, userId)
        )
    }

    override suspend fun markRoomAsRead(roomId: String) {
        api.send(
            ReadMessagesMethod(roomId)
        )
    }

    override fun disconnect() {
        // The closing and cleanup work is left entirely to WebSocketApi.
        api.disconnect()
    }
}
