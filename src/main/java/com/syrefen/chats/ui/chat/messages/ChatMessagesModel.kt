package com.syrefen.chats.ui.chat.messages

import android.content.Context
import android.net.Uri
import app.mention.Mention
import app.net.ContentUtils
import com.syrefen.app.AppState
import com.syrefen.app.AppStateController
import com.syrefen.chats.data.ChatAttachmentsDao
import com.syrefen.chats.data.ChatMessage
import com.syrefen.chats.data.ChatMessageWithRelations
import com.syrefen.chats.data.ChatMessagesDao
import com.syrefen.chats.data.ChatOrganizerDao
import com.syrefen.chats.data.ChatRoom
import com.syrefen.chats.data.ChatRoomsDao
import com.syrefen.chats.data.ChatSettingsDao
import com.syrefen.chats.data.LastUnreadMessageInfo
import com.syrefen.chats.data.ChatUsersDao
import com.syrefen.chats.service.ChatSession
import com.syrefen.chats.service.ChatSessionProvider
import com.syrefen.chats.service.ChatUrlResolver
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem
import com.syrefen.downloader.FileDownloader
import com.syrefen.mediapicker.MediaPicker
import com.syrefen.api.AttendeeApi
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventNameSource
import com.syrefen.events.EventSettingsStore
import com.syrefen.features.FeatureStatusesService
import com.syrefen.profile.data.Profile
import com.syrefen.profile.data.ProfileRepository
import com.brarotix.adapter.ModularItem
import files.TempFiles
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.withContext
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
    internal val roomsDao: ChatRoomsDao by inject()
    internal val organizersDao: ChatOrganizerDao by inject()
    internal val featureStatuses: FeatureStatusesService by inject()
    internal val eventSettingsSource: EventSettingsStore by inject()
    private val locales: EventLocalesStore by inject()

    /**
     * The event whose settings the chat takes its colours from.
     */
    internal val settingsOwner: Long get() = eventId
    private val usersDao: ChatUsersDao by inject()
    private val attachmentsDao: ChatAttachmentsDao by inject()
    private val settingsDao: ChatSettingsDao by inject()
    private val urls: ChatUrlResolver by inject()
    private val sessions: ChatSessionProvider by inject()
    private val profiles: ProfileRepository by inject()
    private val appState: AppStateController by inject()
    private val downloader: FileDownloader by inject()
    private val attendees: AttendeeApi by inject()
    private val eventTokens: EventNameSource by inject()

    private val session: ChatSession? get() = sessions.getSession(eventId)

    private val mapper by lazy { ChatMessageItemMapper(urls) }

    private val replies by lazy { ChatRepliesUseCase(urls, usersDao, messagesDao, attachmentsDao) }

    fun observeSessionState(): Flow<ChatSession.State> = session.chatStateFlow.filterNotNull()

    /**
     * The event's accent colour, in the event's current language.
     */
    fun observeAccentColor(): Flow<Int> =
        locales.observeDefaultLocale(eventId)
            .flatMapLatest { locale -> AccentColorFlow(accentColorSettingsFlow(this, locale)) }
            .distinctUntilChanged()

    fun observeAppState(): Flow<AppState> = appState.observeAppState()

    /**
     * The room's messages as the list shows them: empty while the chat feature is not ready,
     * followed through the event's profile and the room that the chat names.
     */
    fun observeMessagesState(): Flow<ChatMessagesState> =
        profiles.observeProfileId(eventId).flatMapLatest { profileId ->
            val profile = profiles.findProfile(profileId) ?: Profile.forEvent(eventId)
            featureMessagesFlow(this, profile)
        }

    private var lastData: MessagesData? = null

    /**
     * The first message the profile had not read when the chat was opened.
     */
    val lastUnreadMessageId: String? get() = lastData?.lastUnreadMessage?.messageId

    /**
     * The list state of one snapshot, newest message first (the list is drawn reversed). The
     * first unread message stays the one first seen while the chat is open.
     */
    fun createModelOf(data: MessagesData): ChatMessagesState.Messages {
        val merged = lastData?.takeIf { it.room.id == data.room.id }?.let { merge(it, data) } ?: data
        lastData = merged
        val items = merged.messages.sortedByDescending { it.date }.map { createItem(it, merged) }
        return ChatMessagesState.Messages(
            items = items,
            nextPageToken = merged.messages.minOfOrNull { it.date },
            lastMessageDate = merged.date,
            status = merged.room.invitationStatus,
            type = merged.room.type
        )
    }

    private val merge = ChatMessagesModelDataMerge()

    private fun createItem(message: ChatMessageWithRelations, data: MessagesData): ModularItem {
        val profileId = data.profile.id
        val date = DateFormat.getTimeInstance(DateFormat.SHORT).format(message.date)
        val replied = replies.toRepliedMessage(context, eventId, message.details)
        val likes = message.reactions.size
        val likedByMe = message.reactions.any { it.attendeeId == profileId }
        // The like and reply buttons show on every message; setStatus takes their listeners off a pending or failed one.
        val likeVisible = true
        val replyVisible = true
        return if (message.attendeeId == profileId) {
            ChatMessageItem.OutgoingMessage(
                message.messageId, message.localId, date, message.text, message.text.hashCode(),
                message.status, likeVisible, replyVisible, replied, true, mapper.mapUrl(message),
                mapper.mapAttachment(eventId, message), if (likes > 0) likes.toString() else "", likedByMe
            )
        } else {
            ChatMessageItem.IncomingMessage(
                message.messageId, message.localId, date, message.text, message.text.hashCode(),
                message.status, likeVisible, replyVisible, replied, false, mapper.mapUrl(message),
                mapper.mapAttachment(eventId, message), if (likes > 0) likes.toString() else "", likedByMe,
                ChatMessageItem.User(
                    message.attendeeId,
                    message.authorName ?: "",
                    urls.getAvatarUrl(message.attendeeId),
                    data.organizers.contains(message.attendeeId)
                ),
                0
            )
        }
    }

    suspend fun sendMessageWithMedia(message: CharSequence, parentId: String?, media: MediaPicker.Media?) {
        ChatMessagesModelSendMessage(media, this, message, parentId)()
    }

    /**
     * The upload reads a file: the picked content is copied into one of the app's own, which
     * deletePickedMedia removes.
     */
    suspend fun processPickedMedia(media: MediaPicker.Media): MediaPicker.Media = withContext(Dispatchers.IO) {
        val file = TempFiles.create()
        ContentUtils.copyUriToFile(media.uri, context, file)
        media.copy(uri = Uri.fromFile(file))
    }

    /**
     * The chat server's upload limit in bytes, its FileUpload_MaxFileSize setting as ChatSettingsUpdater
     * stored it; none is stored until the settings are fetched, and then no limit applies.
     */
    suspend fun getLastSyncTime(): Long = settingsDao.getRoomName("FileUpload_MaxFileSize")?.toLong() ?: Long.MAX_VALUE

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

    /**
     * The other members of the room whose name holds the text, to mention, as the backend's chat
     * users search finds them; those who wrote in the room come first.
     */
    suspend fun searchMentions(text: String): List<Mention> {
        val roomId = room.id.first()
        val profileId = profiles.getProfileId(eventId)
        val writers = usersDao.findRoomUsers(roomId, text).map { it.attendeeId.toString() }
        val token = eventTokens.getEventName(eventId) ?: return emptyList()
        return attendees.getChatsAttendees(token, roomId, 1, 20, text).items
            .filter { it.id != profileId }
            .sortedWith(MentionOrderComparator(writers))
            .map { Mention.User(it.id, listOfNotNull(it.firstName, it.lastName).joinToString(" "), it.thumbnail, it.company) }
    }

    suspend fun getRepliedMessage(messageId: String): RepliedMessageData? =
        replies(context, eventId, messageId)

    fun observeDownloadStatus(url: String): Flow<FileDownloader.Status> = downloader.observeStatus(url)

    fun cancelDownload(url: String) = downloader.cancel(url)

    /**
     * The file of the url when it was downloaded before, else null.
     */
    suspend fun findDownloadedFile(url: String): FileDownloader.DownloadedFile? =
        withContext(Dispatchers.IO) { downloader.findFile(url) }

    suspend fun downloadFile(url: String, name: String) = withContext(Dispatchers.IO) {
        downloader.enqueue(FileDownloader.Request(Uri.parse(url), name))
    }

    /**
     * One snapshot of a room: its row for the profile, its messages, the profile's first unread
     * message, the date of its last message and its organizers' ids.
     */
    data class MessagesData(
        val profile: Profile,
        val room: ChatRoom,
        val messages: List<ChatMessageWithRelations>,
        val lastUnreadMessage: LastUnreadMessageInfo?,
        val date: Date,
        val organizers: List<Long>
    )

    private companion object {
        const val LIKE = ":+1:"
    }
}
