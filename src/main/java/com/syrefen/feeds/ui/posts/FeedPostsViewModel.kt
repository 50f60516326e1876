package com.syrefen.feeds.ui.posts

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feeds.db.FeedTheme
import app.net.ContentUtils
import com.syrefen.api.exception.isNotFound
import com.syrefen.api.mobile.entities.CreatePostResponse
import com.syrefen.app.EmptyScope
import com.syrefen.app.ResourceHelper
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.ensureDirectory
import com.syrefen.feeds.FeedPostingMode
import com.syrefen.feeds.FeedRef
import com.syrefen.feeds.FeedStringIds
import com.syrefen.feeds.FeedsService
import com.syrefen.feeds.ui.feed.FeedRouter
import com.syrefen.feeds.ui.posts.adapter.PostItem
import com.syrefen.mediapicker.MediaPicker
import logging.Logger
import uri.toFile
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class FeedPostsViewModel(
    params: Params,
    private val resources: ResourceHelper,
    private val service: FeedsService,
    private val authTokens: CredentialsStore,
    private val router: FeedRouter
) : ViewModel(), FeedPostsTabView {

    private val input = MutableStateFlow<String?>(null)
    private val theme = params.theme
    private val isOrganizer = params.isOrganizer
    private val media = MutableStateFlow<MediaPicker.Media?>(null)
    /**
     * With no replay or buffer, emit waits for current collectors, and a dialog emitted while
     * nobody collects is dropped.
     */
    private val events = MutableSharedFlow<PostsDialog>()
    private val loadingMore = MutableStateFlow(false)
    private val selectedItem = MutableStateFlow<PostItem?>(null)
    /**
     * Posting is off for NO_ONE; otherwise allowed when posting is enabled for the theme or the
     * event has no stored credentials.
     */
    private val canPost = authTokens
        .observeCredentials(theme.eventId)
        .map { credentials ->
            theme.postingMode != FeedPostingMode.NO_ONE &&
                (theme.postingEnabled || credentials.isEmpty)
        }

    /**
     * Input is trimmed in showMessage, so whitespace-only text alone does not enable sending.
     */
    private val sendingEnabled = combine(input, media) { text, picked ->
        picked != null || !text.isNullOrEmpty()
    }

    override fun observeDialogs(): MutableSharedFlow<PostsDialog> = events

    override fun observeLoading(): Flow<Boolean> = canPost

    override fun observeLoadingMore(): MutableStateFlow<Boolean> = loadingMore

    override fun observeMediaPicker(): MutableStateFlow<MediaPicker.Media?> = media

    override fun observeItems(): MutableStateFlow<PostItem?> = selectedItem

    override fun observeEmptyState(): Flow<Boolean> = sendingEnabled

    override val adapterView: FeedTheme = theme

    override fun hasPermission(): Boolean = isOrganizer

    override fun showError(throwable: Throwable) {
        viewModelScope.launch(Dispatchers.IO) {
            events.emit(
                PostsDialog.MessageDialog(
                    title = resources.getString(FeedStringIds.attachmentError),
                    message = resources.getString(MediaPicker.errorStringId(throwable))
                )
            )
        }
    }

    override fun showMessage(text: String) {
        input.value = text.trim()
    }

    override fun pickMedia(
        context: Context,
        pickedMedia: MediaPicker.Media
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null size is not checked and goes on to the copy.
                if (
                    pickedMedia.size?.let { size ->
                        size > ATTACHMENT_SIZE_LIMIT
                    } ?: false
                ) {
                    events.emit(
                        PostsDialog.MessageDialog(
                            title = resources.getString(FeedStringIds.attachmentError),
                            message = resources.getFormattedString(
                                FeedStringIds.attachmentTooLarge,
                                resources.formatFileSize(ATTACHMENT_SIZE_LIMIT)
                            )
                        )
                    )
                    return@launch
                }
                // The attachment is copied into app storage so later steps use a local file URI
                // and not the picker's URI.
                val dir = File(context.filesDir, "attachments")
                dir.ensureDirectory()
                val file = File(dir, pickedMedia.name)
                // Rejects names such as ones containing ".." that resolve outside the attachments
                // directory; the IllegalArgumentException is caught below and shown as an
                // attachment error.
                require(file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                    "Attachment name resolves outside of the attachments directory"
                }
                // Removes any earlier file with the same name before copying into it.
                file.delete()
                ContentUtils.copyUriToFile(
                    pickedMedia.uri,
                    context,
                    file
                )
                media.value = pickedMedia.copy(uri = Uri.fromFile(file))
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                events.emit(
                    PostsDialog.MessageDialog(
                        message = resources.getString(FeedStringIds.attachmentError)
                    )
                )
            }
        }
    }

    override fun requestPermission(context: Context) {
        // Text and the empty check are taken now, so edits made while sending do not change this
        // post.
        val message = input.value
            .orEmpty()
            .trim()
        if (message.isEmpty() && media.value == null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (authTokens.hasCredentials(theme.eventId)) {
                // Launched in EmptyScope rather than viewModelScope, so clearing this view model
                // does not cancel the request through viewModelScope.
                EmptyScope.launch(Dispatchers.IO) {
                    try {
                        loadingMore.value = true
                        val feedRef = FeedRef(
                            eventId = theme.eventId,
                            feedId = theme.feedId,
                            themeId = theme.themeId
                        )
                        // The reply target is read before the call; clearing it afterwards does
                        // not change this request.
                        val selectedItem = selectedItem.value
                        val response = service.createPost(
                            feed = feedRef,
                            message = message,
                            replyId = selectedItem?.id,
                            mediaUri = media.value?.uri,
                            mimeType = media.value?.mimeType
                        )
                        // Media and reply target are reset only after createPost returns, so a
                        // failed send keeps them for a retry.
                        media.value = null
                        this@FeedPostsViewModel.selectedItem.value = null
                        loadingMore.value = false
                        // CancelDialog is emitted for every returned status; DismissDialog follows
                        // only for a successful post not pending moderation.
                        events.emit(PostsDialog.CancelDialog)
                        when (response.status) {
                            CreatePostResponse.Status.SUCCESS ->
                                if (response.status == CreatePostResponse.Status.SUCCESS) {
                                    events.emit(PostsDialog.DismissDialog)
                                }

                            CreatePostResponse.Status.PREMODERATION ->
                                events.emit(
                                    PostsDialog.MessageDialog(
                                        message = resources.getString(FeedStringIds.postPremoderated)
                                    )
                                )

                            else -> Unit
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (throwable: Throwable) {
                        Logger.error("Feeds", "Unable to send a message: ${throwable.message}")
                        loadingMore.value = false
                        // The reply target is cleared so a retry is not sent as a reply to the
                        // same item.
                        if (throwable.isNotFound) {
                            this@FeedPostsViewModel.selectedItem.value = null
                            events.emit(
                                PostsDialog.MessageDialog(
                                    message = resources.getString(FeedStringIds.sendNotFound)
                                )
                            )
                        } else {
                            events.emit(PostsDialog.ErrorDialog(throwable))
                        }
                    }
                }
            } else {
                // Without credentials, the user confirms before the auth flow opens; nothing is
                // sent.
                events.emit(
                    PostsDialog.ConfirmDialog {
                        viewModelScope.launch {
                            router.requireAuth(context, theme.eventId)
                        }
                    }
                )
            }
        }
    }

    override fun onItemClicked(item: PostItem) {
        selectedItem.value = item
    }

    override fun dismissDialog() {
        selectedItem.value = null
    }

    override fun onRefresh() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // toFile can throw for a non-file URI; any failure is ignored and media is still
                // cleared.
                media.value?.uri?.toFile()?.delete()
            } catch (_: Throwable) {
                //ignore
            }
            media.value = null
        }
    }

    companion object {
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes.
         */
        private const val ATTACHMENT_SIZE_LIMIT = 10 * 1024 * 1024L
    }

    data class Params(
        val theme: FeedTheme,
        val isOrganizer: Boolean
    )
}
