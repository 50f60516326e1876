package com.syrefen.chats.ui.chat.messages

import android.content.Context
import com.syrefen.app.AppState
import com.syrefen.app.AppStateController
import com.syrefen.chats.data.ChatAttachmentsDao
import com.syrefen.chats.data.ChatMessage
import com.syrefen.chats.data.ChatMessage2
import com.syrefen.chats.data.ChatMessagesDao
import com.syrefen.chats.data.ChatUsersDao
import com.syrefen.chats.service.ChatSession
import com.syrefen.chats.service.ChatSessionProvider
import com.syrefen.chats.service.ChatUrlResolver
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem
import com.syrefen.downloader.FileDownloader
import com.syrefen.mediapicker.MediaPicker
import com.syrefen.profile.data.ProfileRepository
import com.brarotix.adapter.ModularItem
import java.text.DateFormat
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The data side of a chat's message list: the room's messages as list items, and what is done to
 * them (send, delete, resend, like, reply). room names the room and sends into it; the session of
 * the event does the rest.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChatMessagesModel internal constructor(
    val context: Context,
    private val eventId: Long,
    internal val room: MessageSender,
    val router: ChatMessagesRouter
) : KoinComponent {

    internal val messagesDao: ChatMessagesDao by inject()
    private val usersDao: ChatUsersDao by inject()
    private val attachmentsDao: ChatAttachmentsDao by inject()
    private val urls: ChatUrlResolver by inject()
    private val sessions: ChatSessionProvider by inject()
    private val profiles: ProfileRepository by inject()
    private val appState: AppStateController by inject()
    private val downloader: FileDownloader by inject()

    private val session: ChatSession? get() = sessions.getSession(eventId)

    private val mapper by lazy { ChatMessageItemMapper(urls) }

    private val replies by lazy { ChatRepliesUseCase(urls, usersDao, messagesDao, attachmentsDao) }

    fun observeSessionState(): Flow<ChatSession.State> = session.chatStateFlow.filterNotNull()

    fun observeAppState(): Flow<AppState> = appState.observeAppState()

    /**
     * The room's messages, newest first (the list is drawn reversed); one's own messages are
     * outgoing, the others incoming.
     */
    fun observeMessages(): Flow<List<ModularItem>> =
        room.id.flatMapLatest { roomId ->
            combine(messagesDao.messages(roomId), profiles.observeEventId(eventId)) { messages, profileId ->
                messages.sortedByDescending { it.date }.map { createItem(it, profileId) }
            }
        }

    private fun createItem(message: ChatMessage2, profileId: Long): ModularItem {
        val date = DateFormat.getTimeInstance(DateFormat.SHORT).format(message.date)
        val replied = replies.toRepliedMessage(context, eventId, message.details)
        val likes = message.reactions.size
        val likedByMe = message.reactions.any { it.attendeeId == profileId }
        val progress = message.status == ChatMessage.Status.PENDING
        val error = message.status == ChatMessage.Status.ERROR
        return if (message.attendeeId == profileId) {
            ChatMessageItem.OutgoingMessage(
                message.messageId, message.localId, date, message.text, message.text.hashCode(),
                message.status, progress, error, replied, true, mapper.mapUrl(message),
                mapper.mapAttachment(eventId, message), if (likes > 0) likes.toString() else "", likedByMe
            )
        } else {
            ChatMessageItem.IncomingMessage(
                message.messageId, message.localId, date, message.text, message.text.hashCode(),
                message.status, progress, error, replied, false, mapper.mapUrl(message),
                mapper.mapAttachment(eventId, message), if (likes > 0) likes.toString() else "", likedByMe,
                ChatMessageItem.User(
                    message.attendeeId,
                    message.authorName ?: "",
                    urls.getAvatarUrl(message.attendeeId),
                    false
                ),
                0
            )
        }
    }

    suspend fun sendMessageWithMedia(message: CharSequence, parentId: String?, media: MediaPicker.Media?) {
        ChatMessagesModelSendMessage(media, this, message, parentId)()
    }

    suspend fun deletePickedMedia(media: MediaPicker.Media) {
        ChatMessagesModelDeletePickedMedia(media)()
    }

    suspend fun deleteMessage(messageId: String) {
        session?.deleteMessage(messageId)
    }

    suspend fun retryMessage(messageId: String) {
        session?.retryMessage(messageId)
    }

    /**
     * Likes a message, or takes one's like back.
     */
    suspend fun likeMessage(messageId: String, liked: Boolean) {
        if (liked) {
            session?.removeReaction(messageId, LIKE)
        } else {
            session?.reactToMessage(messageId, LIKE)
        }
    }

    /**
     * Marks the room read, so its unread count goes back to zero.
     */
    suspend fun resetUnread() {
        session?.readRoom(room.id.first())
    }

    suspend fun getRepliedMessage(messageId: String): RepliedMessageData? =
        replies(context, eventId, messageId)

    fun observeDownloadStatus(url: String): Flow<FileDownloader.Status> = downloader.observeStatus(url)

    fun cancelDownload(url: String) = downloader.cancel(url)

    private companion object {
        const val LIKE = ":+1:"
    }
}
