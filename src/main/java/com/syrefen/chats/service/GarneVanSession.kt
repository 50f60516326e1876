/*
 * Runs one chat connection through the GarneVan client, which calls back into this class as its
 * listener. On connect it authorizes, marks the session STARTED, then syncs settings, rooms and
 * unsent messages before asking for pending messages. On disconnect or error it sets STOPPED and,
 * unless stop() put the session into STOPPING, records a backoff attempt and waits. The helper
 * classes share the database DAOs and the coroutine scope, and the uploader and downloader also
 * get stateFlow. Most server-facing operations check for STARTED first and throw
 * ChatConnectionException otherwise.
 */
package com.syrefen.chats.service

import garnevan.GarneVanFactory
import garnevan.data.AuthToken
import com.syrefen.chats.data.ChatDatabase
import com.syrefen.chats.data.ChatOrganizer
import com.syrefen.mainScope
import com.syrefen.notifications.NotificationDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.OkHttpClient
import okio.ByteString.Companion.encodeUtf8
import garnevan.data.Message
import garnevan.data.UserRoles
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

class GarneVanSession internal constructor(
    private val chat: ChatConnectionInfo,
    private val database: ChatDatabase,
    notifications: NotificationDispatcher,
    okhttp: OkHttpClient,
    pendingRequests: DateRegistry
) : ChatSession, GarneVanFactory.ChatApi.GarneVanListener {

    /**
     * Every server request and every listener callback in this class goes through this single
     * client. It is built once per session with pings enabled.
     */
    private val client = GarneVanFactory.createChatApi(
        chat.serverUrl,
        GarneVanFactory.ChatApi.ClientConfig(
            client = okhttp,
            pingEnabled = true,
            10000L,
            30000L
        ),
        GarneVanLogger()
    )

    /**
     * Only messagesUploader receives the subscription client.
     */
    private val subscriptions = GarneVanFactory.createSubscriptionClient(
        chat.serverUrl,
        GarneVanFactory.SubscriptionClient.SubscriptionConfig(
            okhttpClient = okhttp
        )
    )

    /**
     * Reset on start, stop and each connection. The disconnect and error handlers record an
     * attempt before waiting, so failures in a row build up until a reset.
     */
    private val backoff = ExponentialBackoff(
        baseDelay = 2000.0,
        maxDelay = 10000.0,
        factor = 2.0
    )

    /**
     * stop() cancels this scope's children, which ends callback work. It also ends any work the
     * room and message downloaders launched in it.
     */
    private val scope = mainScope()

    /**
     * The uploader and downloader get this same flow, so they see every change made here.
     */
    private val stateFlow = MutableStateFlow(ChatSession.State.STOPPED)

    /**
     * Holds null until authorize() succeeds. The uploader receives this same flow.
     */
    private val connectionInfoFlow = MutableStateFlow<ChatSession.Token?>(null)

    private val loadingStateFlow = MutableStateFlow(ChatSession.LoadingState.IDLE)

    override val state: MutableStateFlow<ChatSession.State>
        get() = stateFlow

    override val loadingState: MutableStateFlow<ChatSession.LoadingState>
        get() = loadingStateFlow

    override val token: ChatSession.Token?
        get() = connectionInfoFlow.value

    override val eventId: Long
        get() = chat.userId

    private val settingsUpdater = ChatSettingsUpdater(client, database.settingsDao)

    private val roomsDownloader = ChatRoomsDownloader(
        chat, client, database.roomsDao, database.messagesDao, database.versionDao, notifications, scope
    )

    private val roomsStatusUpdater = ChatRoomsStatusUpdater(chat, client, database.roomsDao)

    private val messagesUploader = ChatMessagesUploader(
        chat, stateFlow, connectionInfoFlow, client, subscriptions, database.roomsDao,
        database.messagesDao, database.serviceDao
    )

    private val messagesDownloader = ChatMessagesDownloader(
        chat, stateFlow, client, database.roomsDao, database.messagesDao, pendingRequests,
        scope
    )

    /**
     * The username is the decimal string of chat.eventId, so eventId 42 gives "42". With no stored
     * token, the password is the 64-character lowercase hex SHA-256 of that string's UTF-8 bytes.
     * The token is published to connectionInfoFlow before returning, so the uploader can see it.
     */
    private suspend fun authorize(): AuthToken {
        val username = chat.eventId.toString()
        // Without a stored token the password is derived from the user name
        val password = chat.token ?: username.encodeUtf8().sha256().hex().lowercase(Locale.US)
        val auth = client.getPermissions(username, password)
        connectionInfoFlow.value = ChatSession.Token(auth.token, auth.userId)
        return auth
    }

    /**
     * STARTING matters later: the disconnect and error handlers skip the reconnect wait only when
     * the state is STOPPING.
     */
    fun start() {
        Logger.d("Chat", "Start $this")
        stateFlow.value = ChatSession.State.STARTING
        backoff.reset()

        client.removeSubscriptionListener(this)
    }

    /**
     * STOPPING is set before disconnect(), so the handlers that follow see it and do not wait to
     * reconnect. Children are cancelled first, so a sync that is still running stops.
     */
    fun stop() {
        Logger.d("Chat", "Stop $this")
        stateFlow.value = ChatSession.State.STOPPING
        backoff.reset()
        scope.coroutineContext.cancelChildren()
        client.disconnect()
    }

    /**
     * Authorization must come first because the room download needs its userId. STARTED is set
     * before the sync, so the guarded operations work during loading.
     */
    override fun onConnected(sessionId: String) {
        scope.launch(Dispatchers.IO) {
            backoff.reset()

            try {
                val authToken = authorize()
                stateFlow.value = ChatSession.State.STARTED

                try {
                    loadingStateFlow.value = ChatSession.LoadingState.LOADING

                    settingsUpdater.updateSettings()

                    roomsDownloader.getRooms(authToken.userId)

                    messagesUploader.sendUnsentMessages()
                } finally {
                    // Brings loading back to IDLE even when a sync step throws, so it never stays
                    // LOADING.
                    loadingStateFlow.value = ChatSession.LoadingState.IDLE
                }

                messagesDownloader.requestPendingMessages()
            } catch (ex: TimeoutCancellationException) {
                Logger.e("Chat", ex)
                client.disconnect()
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                Logger.e("Chat", ex)
            }
        }
    }

    override fun onDisconnected(closedByServer: Boolean) {
        scope.launch(Dispatchers.IO) {
            Logger.d("Chat", "Disconnected from chat ${this@GarneVanSession}: closed by server = $closedByServer")

            // The old state is read before STOPPED overwrites it. That is the only way to tell an
            // intended stop from a lost connection.
            val state = stateFlow.value
            stateFlow.value = ChatSession.State.STOPPED

            if (state != ChatSession.State.STOPPING) {
                Logger.d("Chat", "Reconnect to chat ${this@GarneVanSession}")

                backoff.recordAttempt()
                delay(backoff.getRemainingDelay())
                client.removeSubscriptionListener(this@GarneVanSession)
            }
        }
    }

    /**
     * If the message is stored locally, only the local row is deleted. If it is absent, the server
     * call runs only when STARTED; otherwise the method throws before touching the database.
     */
    override suspend fun deleteMessage(messageId: String) {
        return withContext(Dispatchers.IO) {
            val messagesDao = database.messagesDao

            if (messagesDao.getMessage(messageId) == null) {
                if (stateFlow.value == ChatSession.State.STARTED) {
                    client.hideRoom(messageId)
                } else {
                    throw ChatConnectionException("Can't delete a message when chat session is not started")
                }
            }

            messagesDao.deleteMessage(messageId)
        }
    }

    /**
     * The message always comes from the server, with no local fallback. This throws unless the
     * state is STARTED.
     */
    override suspend fun getMessage(messageId: String): Message {
        return withContext(Dispatchers.IO) {
            if (stateFlow.value == ChatSession.State.STARTED) {
                client.getMessage(messageId)
            } else {
                throw ChatConnectionException("Can't request a message when chat session is not started")
            }
        }
    }

    override suspend fun retryMessage(messageId: String) {
        messagesUploader.resendMessage(messageId)
    }

    override suspend fun reactToMessage(messageId: String, reaction: String) {
        return withContext(Dispatchers.IO) {
            if (stateFlow.value == ChatSession.State.STARTED) {
                client.addUserRole(messageId, reaction)
            } else {
                throw ChatConnectionException("Can't react to a message when chat session is not started")
            }
        }
    }

    override suspend fun removeReaction(messageId: String, reaction: String) {
        return withContext(Dispatchers.IO) {
            if (stateFlow.value == ChatSession.State.STARTED) {
                client.removeUserRole(messageId, reaction)
            } else {
                throw ChatConnectionException("Can't react to a message when chat session is not started")
            }
        }
    }

    /**
     * Only cancels the downloader's requests for this room.
     */
    override fun selectRoom(roomId: String) {
        messagesDownloader.cancelRoomRequests(roomId)
    }

    override suspend fun markAsRead(roomId: Long) {
        if (stateFlow.value == ChatSession.State.STARTED) {
            roomsStatusUpdater.decline(roomId)
        } else {
            throw ChatConnectionException("Can't change a room status when chat session is not started")
        }
    }

    override suspend fun sendAttachment(roomId: String, text: CharSequence, title: String?, attachment: ChatSession.Attachment?) {
        messagesUploader.sendGroupMessage(roomId, text, title, attachment)
    }

    /**
     * Unlike most operations here, this has no state check, so client failures reach the caller.
     * For example, a moderator with id "17" is stored as 17, while a non-numeric id, a null user
     * or a missing MODERATOR role is dropped.
     */
    override suspend fun updateOrganizers(roomId: String) {
        val rolesMap = client.getUserRoles(roomId)

        val organizers = rolesMap.mapNotNull { userRoles ->
            val isModerator = userRoles.roles.contains(UserRoles.Role.MODERATOR)
            if (!isModerator) return@mapNotNull null

            val id = userRoles.user?.id ?: return@mapNotNull null
            val userId = id.toLongOrNull() ?: return@mapNotNull null
            ChatOrganizer(userId, roomId)
        }

        database.organizerDao.save(roomId, organizers)
    }

    /**
     * The local read mark is written before the server call. If the server call fails, the room
     * still stays marked read locally.
     */
    override suspend fun readRoom(roomId: String) {
        return withContext(Dispatchers.IO) {
            database.roomsDao.readRoom(roomId, chat.eventId)
            client.markRoomAsRead(roomId)
        }
    }

    override suspend fun sendEventAttachment(eventId: Long, text: CharSequence, title: String?, attachment: ChatSession.Attachment?) {
        messagesUploader.sendDirectMessage(eventId, text, title, attachment)
    }

    override suspend fun refreshEvent(roomId: Long) {
        if (stateFlow.value == ChatSession.State.STARTED) {
            roomsStatusUpdater.accept(roomId)
        } else {
            throw ChatConnectionException("Can't change a room status when chat session is not started")
        }
    }

    override fun observePending(roomId: Long): Flow<Boolean> {
        return roomsStatusUpdater.pendingStatus(roomId)
    }

    /**
     * The start time is the stored version, read as epoch milliseconds. Without one, the room's
     * earliest local message date is used. If neither exists, the method returns without a
     * request.
     */
    override suspend fun fetchMessages(roomId: String) {
        return withContext(Dispatchers.IO) {
            val roomVersion = database.roomMessagesVersionsDao.getMessagesVersion(chat.eventId, roomId)

            val time = if (roomVersion != null) {
                Date(roomVersion)
            } else {
                database.messagesDao.getFirstMessageDate(roomId)
            } ?: return@withContext

            val update = client.getRoomHistory(roomId, time)

            // Replacing and deleting in one transaction means readers never see the room with only
            // half the update applied.
            database.roomsDao.runInTransaction {
                val messagesDao = database.messagesDao

                messagesDao.replaceMessages(chat.eventId, roomId, update.messages.toChatMessages())

                val deletedMessages = update.deleted.map { it.messageId }
                messagesDao.deleteMessagesByIds(deletedMessages)
            }
        }
    }

    /**
     * Not a suspend function; it only queues a request with the downloader from the given date.
     */
    override fun setLastSeen(roomId: String, fromDate: Date) {
        messagesDownloader.requestMessages(roomId, fromDate)
    }

    override fun toString(): String {
        return "ChatSession[server=${chat.serverUrl},attendeeId=${chat.eventId},eventId=${chat.userId}]"
    }

    /**
     * Follows the same stop-or-reconnect decision as onDisconnected.
     */
    override fun onError(throwable: Throwable) {
        scope.launch(Dispatchers.IO) {
            Logger.d("Chat", "Unable to connect to chat ${this@GarneVanSession}: ${throwable.message}")

            val wasState = stateFlow.value
            stateFlow.value = ChatSession.State.STOPPED

            if (wasState != ChatSession.State.STOPPING) {
                Logger.d("Chat", "Reconnect to chat ${this@GarneVanSession}")

                backoff.recordAttempt()
                delay(backoff.getRemainingDelay())
                client.removeSubscriptionListener(this@GarneVanSession)
            }
        }
    }
}
