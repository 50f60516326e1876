/*
 * Creates the chat server clients: a websocket RPC api for calls and streams, and a REST client
 * for file uploads. Each factory method returns its interface, backed by WebSocketChatApi or
 * RestApi, and passes through the caller's url and config unchanged. ChatApi mixes suspend calls,
 * which return one decoded result, with Flow-returning subscriptions that deliver updates as they
 * are collected. Both configs carry an OkHttpClient and a coroutine context that defaults to
 * Dispatchers.IO. A GarneVanListener passed to the api reports connection, disconnection and
 * errors.
 */
package garnevan

import garnevan.api.rest.RestApi
import garnevan.api.websocket.WebSocketChatApi
import garnevan.data.AuthToken
import garnevan.data.ChatSettingsResponse
import garnevan.data.Message
import garnevan.data.MessagesHistory
import garnevan.data.MessagesUpdate
import garnevan.data.RemoteUser
import garnevan.data.RoomStatusChange
import garnevan.data.RoomSync
import garnevan.data.RoomUpdate
import garnevan.data.UserRoles
import java.io.File
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient

/**
 * Builds the chat server's clients: the websocket RPC api and the REST api for uploads.
 */
object GarneVanFactory {

    /**
     * Returns a new websocket api on each call. Callers keep the instance to reuse its connection
     * and call disconnect when done.
     */
    fun createChatApi(url: String, config: ChatApi.ClientConfig, logger: ChatLogger): ChatApi =
        WebSocketChatApi(url, config, logger)

    fun createSubscriptionClient(
        url: String,
        config: SubscriptionClient.SubscriptionConfig
    ): SubscriptionClient = RestApi(url, config)

    /**
     * The chat server's websocket api: calls, stream subscriptions and the connection.
     */
    interface ChatApi {
        // The token returned here is one of the values sendFile takes as authToken.
        suspend fun getPermissions(username: String, encryptedPassword: String): AuthToken

        suspend fun sendMessage(roomId: String, message: String): Message

        // Only roomId and updateSince are required. Callers name the other bounds they need, e.g.
        // getRoomHistory(id, since, itemsCount = 50), and the rest stay null.
        suspend fun getRoomHistory(
            roomId: String,
            updateSince: Date,
            latest: Date? = null,
            oldest: Date? = null,
            itemsCount: Int? = null,
            excludeLatest: Boolean? = null,
            excludeOldest: Boolean? = null
        ): MessagesUpdate

        // startDate has no default, so callers must pass it even when it is null; only endDate may
        // be left out.
        suspend fun getRoomMessages(
            roomId: String,
            startDate: Date?,
            limit: Int,
            endDate: Date? = null
        ): MessagesHistory

        suspend fun getUserName(userId: String): String

        suspend fun getLastSeen(updateSince: Date?): RoomSync

        fun removeSubscriptionListener(listener: GarneVanListener)

        suspend fun acceptRoomInvitation(roomId: String): RoomStatusChange

        suspend fun declineRoomInvitation(roomId: String): RoomStatusChange

        // Not a suspend function: it returns a Flow at once, and room updates arrive as it is
        // collected. The subscribe calls that return a String instead suspend for a single result.
        fun subscribeUserSubscriptions(userId: String): Flow<RoomUpdate>

        suspend fun subscribeUserChanges(userId: String): String

        suspend fun subscribeRoomDeletes(roomId: String): String

        // Each emission is a list, so one update can carry several messages.
        fun subscribeRoomMessages(roomId: String): Flow<List<Message>>

        suspend fun unsubscribeRoomMessages(roomId: String): String

        // Emits lists of strings, one batch per emission.
        fun subscribeRoomDeletedMessages(roomId: String): Flow<List<String>>

        suspend fun getUserRoles(roomId: String): List<UserRoles>

        suspend fun getUpdatesSince(updatesSince: Date): ChatSettingsResponse

        suspend fun hideRoom(roomId: String)

        suspend fun getMessage(messageId: String): Message

        suspend fun getSubscriptions(channelName: String): List<RemoteUser>

        suspend fun addUserRole(roomId: String, userId: String)

        suspend fun removeUserRole(roomId: String, userId: String)

        suspend fun markRoomAsRead(roomId: String)

        // Not suspending, so it can be called from non-coroutine code such as lifecycle callbacks.
        fun disconnect()

        /**
         * The websocket's client, whether it pings the server, how long a call may take and how
         * long after a pong the next ping goes out.
         */
        class ClientConfig(
            val client: OkHttpClient,
            private val pingEnabled: Boolean,
            private val timeoutMillis: Long,
            private val pingIntervalMillis: Long,
            private val context: CoroutineContext = Dispatchers.IO
        ) {
            // The properties are private, so these functions are the only way to read them.
            fun context(): CoroutineContext = context

            fun pingEnabled(): Boolean = pingEnabled

            fun timeoutMillis(): Long = timeoutMillis

            fun pingIntervalMillis(): Long = pingIntervalMillis
        }

        /**
         * Told when the connection has a session id, when it closed and when it failed.
         */
        interface GarneVanListener {
            fun onConnected(sessionId: String)

            fun onDisconnected(closedByServer: Boolean)

            fun onError(throwable: Throwable)
        }
    }

    /**
     * The chat server's REST api.
     */
    interface SubscriptionClient {
        /**
         * Only the auth token, user id, room id and file are required. filename, mimeType,
         * message, description and threadMessageId default to null when not named.
         */
        suspend fun sendFile(
            authToken: String,
            userId: String,
            roomId: String,
            file: File,
            filename: String? = null,
            mimeType: String? = null,
            message: String? = null,
            description: String? = null,
            threadMessageId: String? = null
        ): Message

        /**
         * Holds the HTTP client and the coroutine context used for REST calls; the context
         * defaults to Dispatchers.IO.
         */
        class SubscriptionConfig(
            private val okhttpClient: OkHttpClient,
            private val context: CoroutineContext = Dispatchers.IO
        ) {
            fun client(): OkHttpClient = okhttpClient

            fun context(): CoroutineContext = context
        }
    }
}
