/*
 * Declares what the chat messages screen must support: show and hide pairs for the empty state,
 * connection banners, load-more, the attachment picker, loading, the scroll button and the reply
 * preview, plus setters for title, tint, input, media and the send button.
 */
package com.syrefen.chats.ui.chat.messages

import app.mention.Mention
import com.syrefen.mediapicker.MediaPicker
import com.brarotix.adapter.ModularItem

interface ChatMessagesView2 {
    fun closeScreen()

    fun showEmptyChat()

    fun hideEmptyChat()

    fun setToolbarTitle(title: CharSequence, subtitle: CharSequence)

    fun showMessages(messages: List<Mention>)

    fun clearMessages()

    /**
     * The only suspend member, so callers must invoke it from a coroutine; it pairs the new items
     * with a ReadPosition.
     */
    suspend fun applyMessageUpdates(messages: List<ModularItem>, readPosition: ReadPosition)

    fun showNoConnection()

    fun hideNoConnection()

    fun showReconnecting()

    fun hideReconnecting()

    fun showLoadMore()

    fun hideLoadMore()

    fun setAttachButtonVisible(visible: Boolean)

    /**
     * The action comes in as a lambda, so the view runs it directly instead of reporting back
     * through another call.
     */
    fun showRetryDialog(onClick: () -> Unit)

    fun showConfirmation(onClick: () -> Unit)

    fun clearInput()

    fun showKeyboard()

    fun showAttachmentPicker()

    fun hideAttachmentPicker()

    fun showScrollToBottomButton()

    fun hideScrollToBottomButton()

    fun showLoading()

    fun hideLoading()

    fun setPickedMedia(image: MediaPicker.Media)

    fun setSendButtonEnabled(enabled: Boolean)

    fun showReplyPreview(reply: RepliedMessage)

    fun setTint(color: Int)

    fun hideReplyPreview()

    fun showRepliedMessageDetails(original: MessageDetailsView.RepliedMessage)

    fun scrollToPosition(position: Int)

    fun scrollToLatest()
}
