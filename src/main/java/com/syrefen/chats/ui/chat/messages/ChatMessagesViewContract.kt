package com.syrefen.chats.ui.chat.messages

import app.mention.Mention
import com.brarotix.adapter.ModularItem
import com.syrefen.mediapicker.MediaPicker

/**
 * What the chat message presenter asks of its view: the message list, the input with its reply
 * preview, picked media and mentions, the invitation, and the dialogs and progress states. Written
 * from the members ChatMessagesView implements.
 */
interface ChatMessagesViewContract {
    fun showConfirmation(completion: () -> Unit)
    fun hideProgress()
    fun clearInput()
    fun hideReplyPreview()
    fun showInvitation()
    fun showAlert(title: CharSequence?, message: CharSequence)
    fun showError(message: CharSequence)
    fun setToolbarTitle(title: CharSequence, subtitle: CharSequence)
    fun showInput(focus: Boolean)
    fun showMentions(attendees: List<Mention>)
    fun hideInput()
    fun showRetryDialog(completion: () -> Unit)
    fun hideInvitation()
    fun scrollToLatest()
    fun hideMentions()
    fun showHint()
    fun showReplyPreview(message: RepliedMessageData)
    fun hideHint()
    fun hideRefreshing()
    suspend fun setItems(items: List<ModularItem>, scroll: ReadPosition)
    fun showRefreshing()
    fun showUnreadCount(count: Int)
    fun showRepliedMessage(repliedMessage: MessageDetailsView.RepliedMessage)
    fun hidePickMediaButton()
    fun hideStatus()
    fun showProgress()
    fun showStatus()
    fun setMentionsEnabled(enabled: Boolean)
    fun setPickedMedia(media: MediaPicker.Media?)
    fun setSendButtonEnabled(enabled: Boolean)
    fun setTint(color: Int)
    fun hideUnreadCount()
    fun requestStoragePermission()
    fun showLoading()
    fun hideLoading()
}
