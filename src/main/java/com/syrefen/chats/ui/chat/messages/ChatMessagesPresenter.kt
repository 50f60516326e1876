package com.syrefen.chats.ui.chat.messages

import activity.ActivityRefFactory
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.util.IntentUtils
import com.syrefen.api.errorMessage
import com.syrefen.chats.data.ChatInvitationStatus
import com.syrefen.chats.service.ChatSession
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem
import com.syrefen.downloader.FileDownloader
import com.syrefen.ioScope
import com.syrefen.mediapicker.MediaPicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Drives a chat's message list and its input: shows the room's messages, sends what is typed with
 * the picked media and the reply, and handles the actions on a message. The view is attached while
 * it is in the window; the flows run while it is shown.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChatMessagesPresenter(
    internal val context: Context,
    internal val model: ChatMessagesModel,
    private val router: ChatMessagesRouter
) {

    internal var view: ChatMessagesViewContract? = null

    internal val scope = ioScope()

    private var shownJob: Job? = null

    internal val pickedMediaState = MutableStateFlow<MediaPicker.Media?>(null)

    private val inputState = MutableStateFlow("")

    private var repliedMessageId: String? = null

    fun attachView(view: ChatMessagesViewContract) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun onViewAppeared() {
        shownJob?.cancel()
        val job = SupervisorJob(scope.coroutineContext[Job])
        shownJob = job
        val shownScope = CoroutineScope(scope.coroutineContext + job)

        model.observeMessagesState()
            .onEach { state -> showState(state) }
            .launchIn(shownScope)

        // The status shows while the session is not started; states are only observed while the
        // app is in the foreground.
        model.observeAppState()
            .transformLatest { flatMapAppState(this, it) }
            .onEach { state ->
                if (state == ChatSession.State.STARTED) view?.hideStatus() else view?.showStatus()
            }
            .launchIn(shownScope)

        model.observeAccentColor()
            .onEach { view?.setTint(it) }
            .launchIn(shownScope)

        combine(inputState, pickedMediaState) { text, media -> text.isNotBlank() || media != null }
            .onEach { view?.setSendButtonEnabled(it) }
            .launchIn(shownScope)
    }

    /**
     * Empty while the chat is unavailable. An invitation to a direct chat is answered before the
     * input shows; a declined or blocked chat takes no input.
     */
    private suspend fun showState(state: ChatMessagesState) {
        val view = view ?: return
        when (state) {
            ChatMessagesState.Empty -> view.showLoading()
            is ChatMessagesState.Messages -> {
                view.hideLoading()
                when (state.status) {
                    ChatInvitationStatus.PENDING -> {
                        view.showInvitation()
                        view.hideInput()
                    }
                    ChatInvitationStatus.DECLINED, ChatInvitationStatus.BLOCKED -> {
                        view.hideInvitation()
                        view.hideInput()
                    }
                    else -> {
                        view.hideInvitation()
                        view.showInput(false)
                    }
                }
                val firstItems = itemsState.value.isEmpty()
                itemsState.value = state.items.filterIsInstance<ChatMessageItem>()
                // The first list opens at the first unread message, with the count of those
                // unread; later lists keep the position.
                val unread = if (firstItems) {
                    state.items.indexOfFirst { it is ChatMessageItem && it.id == model.lastUnreadMessageId }
                } else {
                    -1
                }
                if (unread >= 0) {
                    view.showUnreadCount(unread + 1)
                    view.setItems(state.items, ReadPosition.LastRead(unread))
                } else {
                    view.setItems(state.items, ReadPosition.Start)
                }
            }
        }
    }

    /**
     * Called once the view is on screen: the room is read.
     */
    fun onViewShown() {
        scope.launch { runCatching { model.resetUnread() } }
    }

    fun onViewDisappeared() {
        shownJob?.cancel()
        shownJob = null
    }

    fun onViewDestroyed() {
        scope.cancel()
    }

    fun onHeaderCollapsed() {
        view?.hideHint()
    }

    fun removePickedMedia() {
        val media = pickedMediaState.value ?: return
        pickedMediaState.value = null
        view?.setPickedMedia(null)
        scope.launch(Dispatchers.IO) { model.deletePickedMedia(media) }
    }

    fun onMediaPickError(throwable: Throwable) = handleError(throwable)

    /**
     * Storage is asked for before a file is downloaded; once granted the file is opened again.
     */
    fun onPermissionResult(granted: Boolean) {
        val attachment = pendingAttachment
        pendingAttachment = null
        if (granted && attachment != null) {
            openAttachment(attachment)
        }
    }

    private var pendingAttachment: ChatMessages.Attachment? = null

    fun onInputChanged(text: String) {
        inputState.value = text
    }

    fun sendMessage(text: CharSequence) {
        val media = pickedMediaState.value
        if (text.isBlank() && media == null) return
        // A copy that keeps the mention spans: the input is cleared below, and the sent text turns each span into its tag.
        val message = text.trim()
        val reply = repliedMessageId

        view?.clearInput()
        clearReply()
        pickedMediaState.value = null
        view?.setPickedMedia(null)
        view?.scrollToLatest()

        scope.launch {
            sendMessageAndReportError(message, reply, media)
            onSendMessage()
        }
    }

    fun clearReply() {
        repliedMessageId = null
        view?.hideReplyPreview()
    }

    /**
     * A failed message is sent again.
     */
    fun onMessageClick(messageId: String) {
        view?.showRetryDialog {
            scope.launch {
                try {
                    model.retryMessage(messageId)
                    onResendMessage()
                } catch (e: kotlinx.coroutines.CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    handleSendError(e)
                }
            }
        }
    }

    /**
     * One's own message is deleted once confirmed.
     */
    fun onMessageLongClick(messageId: String) {
        view?.showConfirmation {
            scope.launch { deleteMessage(messageId) }
        }
    }

    fun onReplyClick(messageId: String) {
        scope.launch {
            val message = model.getRepliedMessage(messageId) ?: return@launch
            repliedMessageId = messageId
            view?.showReplyPreview(message)
            view?.showInput(true)
        }
    }

    /**
     * Likes the message, or takes the like back when it was liked.
     */
    fun onMentionClick(messageId: String) {
        scope.launch {
            try {
                model.likeMessage(messageId, likedMessageIds.contains(messageId))
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                handleLikeError(e)
            }
        }
    }

    private val likedMessageIds: Set<String>
        get() = lastItems.filter { it.likedByMe }.map { it.id }.toSet()

    private val lastItems: List<ChatMessageItem>
        get() = itemsState.value

    private val itemsState = MutableStateFlow<List<ChatMessageItem>>(emptyList())

    fun onUrlClick(url: ChatMessageItem.Url) {
        router.onLinkClick(url.url)
    }

    fun openAttachment(attachment: ChatMessages.Attachment) {
        when (attachment.type) {
            ChatMessages.Attachment.Type.IMAGE -> router.onImageClick(attachment.url)
            ChatMessages.Attachment.Type.FILE -> scope.launch { openFile(attachment) }
        }
    }

    /**
     * A downloaded file is shared to an app that opens it; another is downloaded, after storage
     * is granted where the system still asks for it.
     */
    private suspend fun openFile(attachment: ChatMessages.Attachment) {
        val name = attachment.name.toString()
        val file = model.findDownloadedFile(attachment.url)
        if (file != null) {
            IntentUtils.shareUri(ActivityRefFactory.create(context), file.uri, file.mimeType, name)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            pendingAttachment = attachment
            view?.requestStoragePermission()
        } else {
            try {
                model.downloadFile(attachment.url, name)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    fun cancelDownload(url: String) {
        model.cancelDownload(url)
    }

    fun observeDownload(url: String): Flow<FileDownloader.Status> = model.observeDownloadStatus(url)

    fun onRepliedMessageClick(message: ChatMessageItem.RepliedMessage) {
        view?.showRepliedMessage(
            MessageDetailsView.RepliedMessage(
                message.messageId,
                message.text,
                message.authorName,
                message.attachment?.let {
                    MessageDetailsView.RepliedMessage.RepliedAttachment(
                        it.name.toString(),
                        it.url,
                        if (it.type == ChatMessageItem.RepliedMessage.RepliedAttachment.Type.IMAGE) {
                            MessageDetailsView.RepliedMessage.RepliedAttachment.Type.IMAGE
                        } else {
                            MessageDetailsView.RepliedMessage.RepliedAttachment.Type.FILE
                        },
                        null,
                        null,
                        null
                    )
                },
                ""
            )
        )
    }

    fun onAuthorClick(user: ChatMessageItem.User) {
        router.onMessageLongClick(user.attendeeId, user.name)
    }

    /**
     * The unread count is hidden once the latest message is in view.
     */
    fun onVisibleRangeChanged(first: Int, last: Int) {
        if (first <= 0) {
            view?.hideUnreadCount()
        }
    }

    fun scrollToBottom() {
        view?.scrollToLatest()
    }

    private var mentionsJob: Job? = null

    /**
     * Each search replaces the one before; no match hides the list.
     */
    fun searchMentions(text: String) {
        mentionsJob?.cancel()
        mentionsJob = scope.launch {
            try {
                val mentions = model.searchMentions(text)
                if (mentions.isEmpty()) view?.hideMentions() else view?.showMentions(mentions)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    internal fun handleError(throwable: Throwable) {
        view?.showAlert(null, throwable.errorMessage(context))
    }
}
