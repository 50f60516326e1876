/*
 * Sends chat messages that are first stored locally through serviceDao, either newly created
 * direct or group messages or pending ones reloaded for a retry. Every public entry point switches
 * to Dispatchers.IO and goes through sendMessage. sendMessage checks the session state, keeps one
 * message id from being sent twice at once, and gets a server room id for an unsynced direct room.
 * It then calls sendMessageToServer, which uploads through restApi when there is an attachment and
 * through realtimeApi otherwise. On success the local row is replaced with the server's copy; on
 * failure it is marked ERROR or deleted.
 */
package com.syrefen.chats.service

import garnevan.GarneVanFactory
import com.syrefen.chats.data.ChatMessage
import com.syrefen.chats.data.ChatMessagesDao
import com.syrefen.chats.data.ChatRoom
import com.syrefen.chats.data.ChatRoomsDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import garnevan.api.GarneVanApiException
import uri.toFile
import java.util.concurrent.CancellationException

class ChatMessagesUploader(
    private val chat: ChatConnectionInfo,
    private val state: MutableStateFlow<ChatSession.State>,
    private val token: MutableStateFlow<ChatSession.Token?>,
    private val realtimeApi: GarneVanFactory.ChatApi,
    private val restApi: GarneVanFactory.SubscriptionClient,
    private val roomsDao: ChatRoomsDao,
    private val messagesDao: ChatMessagesDao,
    private val serviceDao: ChatServiceDao
) {

    private val mutex = Mutex()
    /**
     * Ids of messages currently being sent. The list is only touched while holding mutex, and the
     * finally in sendMessage removes each id whether the send succeeds or throws.
     */
    private val pendingMessageIds = mutableListOf<String>()

    private suspend fun sendMessage(message: OutgoingChatMessage) {
        val messageId = message.messageId
        val roomId = message.roomId

        roomsDao.setMuted(roomId, chat.eventId, false)

        // An attachment is sent even when the session is not STARTED, because that path uses
        // restApi and the stored token rather than realtimeApi.
        if (state.value == ChatSession.State.STARTED || message.attachment != null) {
            // Skip messages that are already being sent
            mutex.withLock {
                // Returning here skips the try, so the finally never runs and the id added by the
                // first sender stays in the list until that send finishes.
                if (pendingMessageIds.contains(messageId)) {
                    return
                }
                pendingMessageIds.add(messageId)
            }

            try {
                // A direct message whose room is not SYNCED first gets a room id from getUserName,
                // called with the recipient id. The message is then sent with that id.
                if (message is OutgoingChatMessage.DirectMessage &&
                    (message.roomStatus != ChatRoom.Status.SYNCED)
                ) {
                    val newRoomId = try {
                        realtimeApi.getUserName(message.recipientId.toString())
                    } catch (error: CancellationException) {
                        // Cancellation is rethrown untouched, so a cancelled coroutine neither
                        // deletes the room nor marks the message ERROR.
                        throw error

                    } catch (uploadError: Throwable) {
                        val errorObject = uploadError.toChatException()

                        // If the converted error is a ChatException, the local room is deleted;
                        // otherwise only the message is marked ERROR. Either way the converted
                        // error propagates.
                        if (errorObject is ChatException) {
                            roomsDao.deleteRoom(message.roomId, chat.eventId)
                        } else {
                            messagesDao.updateStatus(messageId, ChatMessage.Status.ERROR)
                        }

                        throw errorObject
                    }
                    val newMessage = message.copy(roomId = newRoomId)

                    sendMessageToServer(newMessage)
                } else {
                    sendMessageToServer(message)
                }

            } finally {
                mutex.withLock { pendingMessageIds.remove(messageId) }
            }
        } else {
            // With no started session and no attachment, the message is marked ERROR before the
            // exception is thrown, so it can later be picked up by a resend.
            messagesDao.updateStatus(messageId, ChatMessage.Status.ERROR)

            throw ChatConnectionException("Can't send a message when chat session is not started")
        }
    }

    private suspend fun sendMessageToServer(message: OutgoingChatMessage) {
        try {
            val attachment = message.attachment
            val messageToReplyId = message.repliedMessageId
            // A reply is sent as an empty link to the original message followed by the text
            val text = if (messageToReplyId == null)
                message.text
            else
                "[ ](${chat.serverUrl}/group/${message.roomId}?msg=$messageToReplyId)${message.text}"

            val sentMessage = if (attachment != null) {
                // Without a token this returns quietly: nothing is uploaded, no error is thrown
                // and the stored message keeps its current status.
                val userToken = token.value ?: return

                restApi.sendFile(
                    authToken = userToken.token,
                    userId = userToken.userId,
                    roomId = message.roomId,
                    file = attachment.uri.toFile(),
                    filename = attachment.name,
                    mimeType = attachment.mimeType,
                    message = text
                )
            } else {
                realtimeApi.sendMessage(message.roomId, text)
            }

            // The locally created message, keyed by its temporary messageId, is swapped for the
            // server's version of the sent message.
            messagesDao.replaceMessage(
                chat.eventId,
                message.messageId,
                sentMessage.toChatMessage()
            )
        } catch (error: CancellationException) {
            throw error

        } catch (uploadError: Throwable) {
            if (uploadError is GarneVanApiException) {
                // A missing error body becomes an empty string, which matches none of
                // fileUploadErrorCodes, so the message is marked ERROR instead.
                val errorCode = uploadError.error?.error ?: ""

                // For these upload rejections the local message is deleted rather than kept with
                // ERROR status.
                if (errorCode in fileUploadErrorCodes) {
                    messagesDao.deleteMessage(message.messageId)

                    throw uploadError.toChatException()
                }
            }

            messagesDao.updateStatus(message.messageId, ChatMessage.Status.ERROR)

            throw uploadError.toChatException()
        }
    }

    suspend fun resendMessage(messageId: String) {
        withContext(Dispatchers.IO) {
            // An id with no pending message is ignored without error.
            val message = serviceDao.getPendingMessage(messageId)

            if (message != null)
                sendMessage(message)
        }
    }

    suspend fun sendDirectMessage(recipientId: Long, text: CharSequence, repliedMessageId: String?, attachment: ChatSession.Attachment?) {
        withContext(Dispatchers.IO) {
            val eventId = chat.eventId
            // The recipient id is passed as roomId, and the room id found for this event, if any,
            // is passed as realRoomId.
            val roomId = roomsDao.findRoomId(eventId, recipientId)

            val message = serviceDao.createDirectMessage(
                userId = eventId,
                roomId = recipientId,
                message = text,
                realRoomId = roomId,
                repliedMessageId = repliedMessageId,
                attachment = attachment
            )

            sendMessage(message)
        }
    }

    suspend fun sendGroupMessage(roomId: String, text: CharSequence, repliedMessageId: String?, attachment: ChatSession.Attachment?) {
        withContext(Dispatchers.IO) {
            val message = serviceDao.createGroupMessage(
                userId = chat.eventId,
                roomId = roomId,
                message = text,
                repliedMessageId = repliedMessageId,
                attachment = attachment
            )

            sendMessage(message)
        }
    }

    suspend fun sendUnsentMessages() {
        withContext(Dispatchers.IO) {
            // Each returned id is resent in order with a 100 ms pause between sends. The first
            // exception ends the flow and is logged, and any remaining ids are not attempted.
            messagesDao
                .getRoomIds(chat.eventId)
                .asFlow()
                .onEach {
                    resendMessage(it)

                    delay(100)
                }
                .catch { error -> Logger.log("GarneVan", "Unable to send message: ${error.message}") }
                .collect()
        }
    }

    companion object {
        /**
         * These are the API error codes that make sendMessageToServer delete the local message.
         */
        private val fileUploadErrorCodes = setOf(
            "error-file-upload-disabled",
            "error-direct-message-file-upload-not-allowed",
            "error-file-too-large",
            "error-invalid-file-type"
        )
    }

}
