/*
 * Downloads a room's message history page by page from the chat API and replaces the stored
 * messages for that room in one write, tagged with the connection's event id. requestMessages
 * launches each download in the given scope. A mutex-guarded set drops any request equal to one
 * already in flight. A successful download removes its date from the pending registry, a
 * non-cancellation failure records it there, and requestPendingMessages relaunches every recorded
 * date.
 */
package com.syrefen.chats.service

import garnevan.GarneVanFactory
import com.syrefen.chats.data.ChatMessagesDao
import com.syrefen.chats.data.ChatRoomsDao
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import garnevan.data.Message

class ChatMessagesDownloader(
    private val chat: ChatConnectionInfo,
    private val state: MutableStateFlow<ChatSession.State>,
    private val api: GarneVanFactory.ChatApi,
    private val roomsDao: ChatRoomsDao,
    private val messagesDao: ChatMessagesDao,
    private val pendingRequests: DateRegistry,
    private val scope: CoroutineScope
) {

    private val mutex = Mutex()
    /**
     * Requests currently downloading; read and changed only under mutex.
     */
    private val activeRequests = HashSet<MessagesRequest>()

    private suspend fun loadMessages(request: MessagesRequest) {
        // Throws when the session isn't STARTED; requestMessages catches this and records the
        // request as pending.
        check(state.value == ChatSession.State.STARTED)

        // Returns without writing when chat.eventId isn't a member, and the caller then clears the
        // date as if it succeeded.
        if (!roomsDao.hasMember(request.roomId, chat.eventId)) {
            return
        }

        val pageSize = 50

        var response = api.getRoomMessages(
            roomId = request.roomId,
            startDate = request.fromDate,
            limit = pageSize
        )

        val allMessages = response.messages.toMutableList()

        while (true) {
            // Another page may follow only after a full page without unspecified messages
            val hasNext = with(response) {
                messages.size == pageSize && messages.none { it.type == Message.Type.UNSPECIFIED }
            }

            // The next page starts at the last message's registered date; an empty page falls back
            // to the original date but also ends the loop.
            val fromDate = with(response.messages) {
                map { it.registered }.lastOrNull() ?: request.fromDate
            }

            if (!hasNext) {
                // Storage is written only after the last page, so a failure mid-way leaves stored
                // messages unchanged.
                messagesDao.replaceMessages(
                    version = chat.eventId,
                    roomId = request.roomId,
                    messages = allMessages.toChatMessages()
                )

                break
            }

            response = api.getRoomMessages(
                roomId = request.roomId,
                startDate = fromDate,
                limit = pageSize
            )
            allMessages += response.messages
        }
    }

    /**
     * Clears only the registry; downloads already launched keep running.
     */
    fun cancelRoomRequests(roomId: String) {
        pendingRequests.clearRoom(roomId)
    }

    fun requestMessages(roomId: String, fromDate: Date) {
        scope.launch {
            val request = MessagesRequest(roomId, fromDate)

            mutex.withLock {
                if (request in activeRequests) {
                    return@launch
                }

                activeRequests += request
            }

            try {
                loadMessages(request)

                pendingRequests.removeDate(request)
            } catch (e: CancellationException) {
                // Rethrown so cancellation is neither recorded as pending nor swallowed.
                throw e
            } catch (e: Throwable) {
                pendingRequests.addDate(request)
            } finally {
                // Release the request even when the coroutine is cancelled
                withContext(NonCancellable) {
                    mutex.withLock { activeRequests.remove(request) }
                }
            }
        }
    }

    fun requestPendingMessages() {
        // Each room's dates become one request per date.
        pendingRequests.getDates()
            .flatMap { (roomId, dates) -> dates.map { MessagesRequest(roomId, it) } }
            .forEach { requestMessages(roomId = it.roomId, fromDate = it.fromDate) }
    }
}
