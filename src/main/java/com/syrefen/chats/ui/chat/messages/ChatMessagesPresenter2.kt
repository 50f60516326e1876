/*
 * Declares what a chat messages presenter offers: lifecycle callbacks around an attached
 * ChatMessagesView2, display commands for loading, toasts, replies, message menus and errors, and
 * actions for downloads, picked media, links and attachments. Only signatures are declared, so
 * call order and threading are left to the implementation.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem
import com.syrefen.downloader.FileDownloader
import com.syrefen.mediapicker.MediaPicker
import kotlinx.coroutines.flow.Flow

interface ChatMessagesPresenter2 {
    fun start()

    fun attachView(view: ChatMessagesView2)

    fun onViewAppeared()

    fun onViewDisappeared()

    fun onViewDestroyed()

    fun showLoading()

    fun showToast(errorToShow: String)

    fun showReply(message: ChatMessageItem.RepliedMessage)

    fun showReplyTo(errorToShow: String)

    fun showMessageMenu(message: ChatMessageItem.User)

    fun showMessage(errorToShow: String)

    fun clearReply()

    fun hideKeyboard()

    /**
     * Returns a Flow of statuses for one URL instead of a single value, so progress can arrive
     * over time while it is collected.
     */
    fun observeDownload(url: String): Flow<FileDownloader.Status>

    fun showDownloadStarted(url: String)

    fun setDownloadProgress(position: Int, progress: Int)

    fun showDownloadError(url: String)

    fun openImage(url: String)

    /**
     * Takes a ChatMessages.Attachment, while openImage and openLink take a plain URL string and a
     * ChatMessageItem.Url.
     */
    fun openAttachment(attachment: ChatMessages.Attachment)

    fun openLink(url: ChatMessageItem.Url)

    fun showMessageDeleted(messageId: String)

    fun showError(errorToShow: Throwable)

    fun setRefreshing(refreshing: Boolean)

    fun scrollToBottom()

    fun showPickedMedia(media: MediaPicker.Media)

    fun setInputText(text: CharSequence)
}
