/*
 * Declares the data layer behind the chat messages screen: session lifecycle and reconnection,
 * loading, paging and refreshing messages, read and unread tracking, file downloads, sending text
 * or media (optionally as a reply) and cache control. Changing state is exposed as Flows that
 * callers collect, while one-shot work is done through suspend functions. Apart from the observe
 * methods, close is the only member that does not suspend.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.app.AppState
import com.syrefen.chats.service.ChatSession
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem
import com.syrefen.downloader.FileDownloader
import com.syrefen.mediapicker.MediaPicker
import app.mention.Mention
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface ChatMessagesRepository {
    fun close()

    suspend fun start()

    suspend fun closeSession()

    suspend fun retryConnection()

    suspend fun deleteMessage(messageId: String)

    /**
     * Every observe method returns a Flow rather than a snapshot, so it can emit repeatedly while
     * collected.
     */
    fun observeSessionState(): Flow<ChatSession.State>

    fun observeLoadingState(): Flow<ChatSession.LoadingState>

    fun observeReadPosition(): Flow<ChatMessagesState>

    fun observeUnreadCount(): Flow<Int>

    fun observeNewMessagesCount(): Flow<Int>

    fun observeAppState(): Flow<AppState>

    /**
     * The result is nullable, so callers must handle a lookup that yields no message.
     */
    suspend fun getRepliedMessage(repliedMessageId: String): RepliedMessage?

    suspend fun resetUnread()

    suspend fun loadMessagesSince(date: Date)

    suspend fun loadMoreMessages()

    suspend fun refreshMessages()

    /**
     * Downloads are keyed by URL string: downloadFile, isFileDownloaded, observeDownloadStatus,
     * cancelDownload and openFile all take the same url.
     */
    suspend fun downloadFile(url: String): FileDownloader.DownloadedFile

    suspend fun isFileDownloaded(url: String): Boolean

    suspend fun markRead()

    fun observeDownloadStatus(url: String): Flow<FileDownloader.Status>

    suspend fun cancelDownload(url: String)

    suspend fun openFile(url: String)

    suspend fun loadMessageItems(messageId: String): List<Mention>?

    suspend fun replyToMessage(parentMessageId: String, message: String)

    /**
     * Sends the message with the attached media.
     *
     * @param message a text to send.
     * @param parentId an optional parent message to reply.
     * @param media media to attach.
     */
    suspend fun sendMessageWithMedia(message: CharSequence, parentId: String?, media: MediaPicker.Media)

    /**
     * Sends the message.
     *
     * @param message a text to send.
     * @param parentId an optional parent message to reply.
     */
    suspend fun sendMessage(message: String, parentId: String?)

    /**
     * The nullable result lets processing yield nothing, so a caller must check it before using
     * the media.
     */
    suspend fun processPickedMedia(media: MediaPicker.Media): MediaPicker.Media?

    suspend fun canSendMessage(): Boolean

    suspend fun sendPickedMedia(media: MediaPicker.Media)

    /**
     * Converts an adapter reply item into the MessageDetailsView form that
     * ChatMessagesView2.showRepliedMessageDetails takes.
     */
    suspend fun mapRepliedMessage(item: ChatMessageItem.RepliedMessage): MessageDetailsView.RepliedMessage

    suspend fun getLastSyncTime(): Long?

    suspend fun clearCache()
}
