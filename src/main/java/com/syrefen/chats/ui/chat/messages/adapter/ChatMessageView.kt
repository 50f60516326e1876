/*
 * Renders one chat message row: its text, date, a quoted reply, a link preview, an image or file
 * attachment, a like count and the send status. It forwards taps to the MessageActions callbacks.
 * Subclasses supply the concrete child views through abstract properties, and the setters here
 * only switch those views' visibility, content and listeners, so they can run again whenever the
 * row is rebound. For a file attachment, a coroutine in viewScope collects a download status Flow
 * taken from actions and updates the action button, status text and progress indicator. That
 * collection stops on rebind and on detach, and restarts on attach.
 */
package com.syrefen.chats.ui.chat.messages.adapter

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout

import com.syrefen.chats.data.ChatMessage
import com.syrefen.chats.data.ChatMessage.Status.ERROR
import com.syrefen.chats.data.ChatMessage.Status.PENDING
import com.syrefen.chats.data.ChatMessage.Status.SYNCED
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem.Attachment
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem.Attachment.FileAttachment
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem.Attachment.ImageAttachment
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem.RepliedMessage
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem.RepliedMessage.RepliedAttachment.Type.IMAGE
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem.Url
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem.Url.Type.VIDEO
import com.syrefen.downloader.FileDownloader.Status
import com.syrefen.ioScope
import com.syrefen.ui.widget.loadImage
import com.syrefen.view.enableLinkMovement
import com.syrefen.view.expandTouchArea
import com.syrefen.view.hideProgress
import com.syrefen.view.setIndeterminateAnimated
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.squareup.picasso.Picasso

import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import res.ChatStringResources
import res.DrawableRes
import res.IdResources
import res.MenuResources
import res.ThemeResources

/**
 * Base layout for a message row; the concrete subclass decides which views fill the abstract
 * properties below.
 */
abstract class ChatMessageView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read by the like, delete, reply and resend taps, so it must be assigned before any of those
     * can fire or the lateinit access throws.
     */
    lateinit var messageId: String

    /**
     * Every callback is reached through a null check, so while this is null taps do nothing and
     * setAttachment obtains no status flow.
     */
    var actions: MessageActions? = null

    /**
     * Only its children are cancelled, never the scope itself, so the same scope serves every
     * later binding.
     */
    private val viewScope = ioScope()

    /**
     * Kept after detach so onAttachedToWindow can start collecting the same flow again.
     */
    private var attachmentStatus: Flow<Status?>? = null

    /**
     * Held so the menu can be dismissed when the window hides or before a new one opens.
     */
    private var popupMenu: PopupMenu? = null

    private var repliedMessage: RepliedMessage? = null

    /**
     * A null value hides all four reply views and clears the image. Otherwise the author is hidden
     * when blank, and the text falls back to the attachment title when the quoted message is
     * blank, so a reply to a file-only message shows the file's title.
     */
    fun setRepliedMessage(value: RepliedMessage?) {
        repliedMessage = value

        if (value == null) {
            replyAuthor.setVisibility(GONE)
            replyText.setVisibility(GONE)
            replyIndicator.setVisibility(GONE)
            replyImage.setVisibility(GONE)
            replyImage.setImageDrawable(null)
        } else {
            replyIndicator.setVisibility(VISIBLE)
            replyAuthor.setVisibility(value.authorName.isBlank().let { if (it) GONE else VISIBLE })
            replyAuthor.text = value.authorName
            replyText.setVisibility(VISIBLE)
            replyText.text = value.message

            // Cancels any load still pending from the previous binding so it cannot put an old
            // image into this reused view.
            Picasso.get().cancelRequest(replyImage)

            val attachment = value.attachment

            if (attachment == null) {
                replyImage.setVisibility(GONE)
            } else {
                replyImage.setVisibility(VISIBLE)

                // Image attachments load their url with a placeholder; any other type gets a
                // generic file icon on the reply background.
                if (attachment.type == IMAGE) {
                    replyImage.background = null
                    replyImage.loadImage(
                        url = attachment.url,
                        placeholderRes = DrawableRes.image_placeholder
                    )
                } else {
                    replyImage.setBackgroundResource(DrawableRes.bg_reply_attachment)
                    replyImage.setImageResource(DrawableRes.ic_file)
                }

                if (replyText.text.isBlank()) {
                    replyText.text = attachment.title
                }
            }
        }
    }

    private var previewUrl: Url? = null

    /**
     * Each optional field is hidden when null or blank. The play overlay is shown only after the
     * thumbnail has loaded and the link type is VIDEO; a failed load hides it.
     */
    fun setPreviewUrl(value: Url?) {
        previewUrl = value

        // Cancelled before both branches so a load from the previous binding cannot finish into
        // this view.
        Picasso.get().cancelRequest(urlThumbnail)

        if (value == null) {
            urlIndicator.setVisibility(GONE)
            urlProvider.setVisibility(GONE)
            urlTitle.setVisibility(GONE)
            urlDescription.setVisibility(GONE)
            urlThumbnail.setVisibility(GONE)
            urlThumbnail.setImageDrawable(null)
            urlPlay.setVisibility(GONE)
        } else {
            urlIndicator.setVisibility(VISIBLE)

            urlProvider.setVisibility(value.providerName.isNullOrBlank().let { if (it) GONE else VISIBLE })
            urlProvider.text = value.providerName

            urlTitle.setVisibility(value.title.isNullOrBlank().let { if (it) GONE else VISIBLE })
            urlTitle.text = value.title

            urlDescription.setVisibility(value.description.isNullOrBlank().let { if (it) GONE else VISIBLE })
            urlDescription.text = value.description

            urlThumbnail.setVisibility(value.thumbnailUrl.isNullOrBlank().let { if (it) GONE else VISIBLE })
            urlThumbnail.loadImage(
                url = value.thumbnailUrl,
                placeholderRes = DrawableRes.image_placeholder,
                onSuccess = {
                    urlPlay.setVisibility(
                        if (value.type == VIDEO) {
                            VISIBLE
                        } else {
                            GONE
                        }
                    )
                },
                onError = {
                    urlPlay.setVisibility(GONE)
                }
            )
        }
    }

    private var attachment: Attachment? = null

    fun setAttachment(value: Attachment?) {
        // Records whether an image was showing before the reset, because hiding it changes the
        // row's size.
        val keepScroll = attachedImage.getVisibility() == VISIBLE

        attachment = value

        // Every attachment view is reset first, so switching between image and file leaves nothing
        // of the other kind visible.
        attachedImage.setVisibility(GONE)
        attachedImage.setImageDrawable(null)

        attachedFileName.setVisibility(GONE)
        attachedFileAction.setVisibility(GONE)
        attachedFileAction.setOnClickListener(null)
        attachedFileProgress.setVisibility(GONE)

        // Stops the old status collection and forgets its flow, so a later attach does not restart
        // it.
        viewScope.coroutineContext.cancelChildren()
        attachmentStatus = null

        if (value == null) {
            // The previously shown image no longer takes space, so the parent has to be laid out again
            if (keepScroll) {
                attachedImage.parent.requestLayout()
            }
        } else when (value) {
            is ImageAttachment -> {
                attachedImage.setVisibility(VISIBLE)
                // isFit drives both adjustViewBounds and the loader's fit flag.
                attachedImage.adjustViewBounds = value.isFit
                attachedImage.loadImage(
                    url = value.url,
                    placeholderRes = DrawableRes.image_placeholder,
                    centerCrop = false,
                    fit = value.isFit,
                )

                val width = value.width
                val height = value.height

                // A size is applied only when both dimensions are known; LayoutParams take pixels,
                // so width 600 and height 400 gives a 600×400 px image. Otherwise the existing
                // params are left untouched.
                if ((width != null) && (height != null)) {
                    val params = attachedImage.layoutParams as ViewGroup.LayoutParams

                    params.width = width
                    params.height = height
                    attachedImage.layoutParams = params

                    attachedImage.parent.requestLayout()
                }

            }
            is FileAttachment -> {
                // A blank title hides the name view but the action button is still shown.
                attachedFileName.setVisibility(value.title.isNotBlank().let { if (it) VISIBLE else GONE })
                attachedFileName.text = value.title

                attachedFileAction.setVisibility(VISIBLE)

                // When actions or its provider is null, attachmentStatus stays null and
                // observeAttachmentStatus returns without collecting.
                attachmentStatus = actions
                    ?.attachmentStatusProvider
                    ?.invoke(value.url)

                observeAttachmentStatus()
            }
        }
    }

    /**
     * Supplied by the subclass; the setters and bindListeners read these, so they must be
     * available before either is called.
     */
    abstract val container: ConstraintLayout

    abstract val date: TextView

    abstract val messageText: TextView

    abstract val replyIndicator: View

    abstract val replyAuthor: TextView

    abstract val replyText: TextView

    abstract val replyImage: ImageView

    abstract val urlIndicator: View

    abstract val urlProvider: TextView

    abstract val urlTitle: TextView

    abstract val urlDescription: TextView

    abstract val urlThumbnail: ImageView

    abstract val urlPlay: ImageView

    abstract val attachedImage: ImageView

    abstract val attachedFileName: TextView

    abstract val attachedFileStatus: TextView

    abstract val attachedFileAction: ImageButton

    abstract val attachedFileProgress: CircularProgressIndicator

    abstract val replyButton: ImageView

    abstract val deleteButton: ImageView

    abstract val likeButton: TextView

    abstract val progressView: View

    abstract val errorView: View

    /**
     * Stored as fields so each status emission reuses the same listener instances instead of
     * creating new ones.
     */
    private val downloadClickListener: OnClickListener = OnClickListener { onDownloadClick() }

    private val pauseClickListener: OnClickListener = OnClickListener { onPauseClick() }

    private val replyClickListener: OnClickListener = OnClickListener { onReplyClick() }

    private val likeClickListener: OnClickListener = OnClickListener { onLikeClick() }

    private val previewClickListener: OnClickListener = OnClickListener { onPreviewClick() }

    /**
     * Resumes collection for the current attachment after onDetachedFromWindow stopped it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        observeAttachmentStatus()
    }

    /**
     * Cancels collection but keeps attachmentStatus so a reattach can resume it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        viewScope.coroutineContext.cancelChildren()
    }

    /**
     * Closes an open error menu when the window stops being visible, so it does not stay on
     * screen.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        if (visibility != VISIBLE) {
            popupMenu?.dismiss()
        }

    }

    /**
     * Maps each download status to the button icon, the button listener, the status text and the
     * progress indicator. Every state sets all of these, so whichever emission comes last decides
     * the whole look.
     */
    private fun observeAttachmentStatus() {
        // Stops the previous observer while keeping the scope usable for the next one
        viewScope.coroutineContext.cancelChildren()

        val state = attachmentStatus ?: return

        state.onEach { status ->
            when (status) {
                // No status yet, or idle: the button offers download, and the status text and
                // progress are hidden.
                null, is Status.Idle -> {
                    attachedFileAction.setOnClickListener(downloadClickListener)
                    attachedFileAction.setImageResource(DrawableRes.ic_download)

                    attachedFileStatus.setVisibility(GONE)
                    attachedFileStatus.text = null

                    attachedFileProgress.hide()

                }
                is Status.Pending,
                is Status.Paused -> {
                    // Pending and Paused both show the waiting text with an indeterminate spinner;
                    // the button cancels through onPauseClick.
                    attachedFileAction.setOnClickListener(pauseClickListener)
                    attachedFileAction.setImageResource(DrawableRes.ic_cancel)

                    attachedFileStatus.setVisibility(VISIBLE)
                    attachedFileStatus.setText(ChatStringResources.chat_file_waiting)

                    attachedFileProgress.setIndeterminateAnimated(true)
                    attachedFileProgress.show()

                }
                is Status.Running -> {
                    attachedFileAction.setOnClickListener(pauseClickListener)
                    attachedFileAction.setImageResource(DrawableRes.ic_cancel)

                    attachedFileStatus.setVisibility(VISIBLE)
                    attachedFileStatus.setText(ChatStringResources.chat_file_downloading)

                    val percent = status.percent

                    // A null or zero percent counts as unknown. For example, 0 keeps the spinner
                    // indeterminate, while 45 switches it to determinate and animates to 45.
                    if ((percent != null) && (percent > 0)) {
                        attachedFileProgress.setIndeterminate(false)
                        attachedFileProgress.setProgressCompat(percent, true)
                    } else {
                        attachedFileProgress.setIndeterminateAnimated(true)
                    }

                    attachedFileProgress.show()

                }
                is Status.Completed,
                is Status.Canceled,
                is Status.Error -> {
                    // Finished, canceled and failed downloads all go back to the file icon;
                    // tapping again calls onAttachmentClick with the attachment.
                    attachedFileAction.setOnClickListener(downloadClickListener)
                    attachedFileAction.setImageResource(DrawableRes.ic_file)

                    attachedFileStatus.setVisibility(GONE)
                    attachedFileStatus.text = null

                    attachedFileProgress.hideProgress()
                }
            }

        }.launchIn(viewScope)

    }

    /**
     * Needs both a current attachment and its url; the cancel callback is keyed by url.
     */
    private fun onPauseClick() {
        val item = attachment ?: return
        val url = item.url ?: return

        actions?.onAttachmentCancelClick?.invoke(url)
    }

    /**
     * Passes the whole attachment; bindListeners also routes image taps here.
     */
    private fun onDownloadClick() {
        val item = attachment ?: return

        actions?.onAttachmentClick?.invoke(item)
    }

    private fun onLikeClick() {
        actions?.onLikeMessage?.invoke(messageId)
    }

    private fun onDeleteClick() {
        actions?.onDeleteMessage?.invoke(messageId)
    }

    /**
     * Dismisses any earlier menu first so only one is open. The new menu is anchored to errorView
     * and themed through a ContextThemeWrapper.
     */
    private fun onErrorClick() {
        popupMenu?.dismiss()

        popupMenu = PopupMenu(
            ContextThemeWrapper(context, ThemeResources.PopupMenuTheme),
            errorView
        )
            .apply {
                inflate(MenuResources.message_error)

                setOnMenuItemClickListener(::onMenuItemClick)
            }

        popupMenu?.show()
    }

    /**
     * Returns true for every item, so the click is consumed even for ids not matched here.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            IdResources.action_resend -> actions?.onResendMessage?.invoke(messageId)
            IdResources.action_delete -> actions?.onDeleteMessage?.invoke(messageId)
        }

        return true
    }

    private fun onRepliedClick() {
        val item = repliedMessage ?: return

        actions?.onRepliedMessageClick?.invoke(item)
    }

    private fun onPreviewClick() {
        val item = previewUrl ?: return

        actions?.onPreviewClick?.invoke(item)
    }

    private fun onReplyClick() {
        actions?.onReplyMessage?.invoke(messageId)
    }

    /**
     * Sets the listeners that do not depend on message status; the reply and like listeners are
     * set by setStatus instead.
     */
    fun bindListeners() {
        messageText.enableLinkMovement()

        deleteButton.setOnClickListener { onDeleteClick() }

        errorView.setOnClickListener { onErrorClick() }

        attachedImage.setOnClickListener(downloadClickListener)

        val repliedClickListener = OnClickListener { onRepliedClick() }
        replyText.setOnClickListener(repliedClickListener)
        replyImage.setOnClickListener(repliedClickListener)
        replyAuthor.setOnClickListener(repliedClickListener)

        // Converts 8 dp to pixels with the system display metrics and truncates; at density 2.75
        // this is 22 px.
        val touchPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        ).toInt()

        // Enlarges the tap area of the reply and delete buttons inside container by touchPadding.
        container.expandTouchArea(
            touchPadding,
            replyButton,
            deleteButton
        )

        // Every part of the link preview opens the same preview callback.
        urlIndicator.setOnClickListener(previewClickListener)
        urlTitle.setOnClickListener(previewClickListener)
        urlDescription.setOnClickListener(previewClickListener)
        urlThumbnail.setOnClickListener(previewClickListener)
        urlProvider.setOnClickListener(previewClickListener)
        urlPlay.setOnClickListener(previewClickListener)

    }

    /**
     * The qualified this is needed because the parameter shadows the date property.
     */
    fun setDate(date: String?) {
        this@ChatMessageView.date.text = date
    }

    /**
     * A blank message hides the text view, as in an attachment-only message.
     */
    fun setMessage(message: CharSequence) {
        messageText.setVisibility(message.isBlank().let { if (it) GONE else VISIBLE })
        messageText.text = message
    }

    /**
     * Hidden and disabled together, so a hidden button also cannot fire.
     */
    fun setCanDelete(enabled: Boolean) {
        deleteButton.setVisibility(enabled.let { if (it) VISIBLE else GONE })
        deleteButton.isEnabled = enabled
    }

    /**
     * Liked state is shown through the activated state; the count arrives already formatted as a
     * string.
     */
    fun setLikeState(likesCount: String, liked: Boolean) {
        likeButton.setActivated(liked)
        likeButton.text = likesCount
    }

    /**
     * Only SYNCED attaches the reply and like listeners; PENDING and ERROR clear them. Progress
     * and error views use INVISIBLE, so they keep their space.
     */
    fun setStatus(status: ChatMessage.Status, likeVisible: Boolean, replyVisible: Boolean) {
        when (status) {
            SYNCED -> {
                progressView.setVisibility(INVISIBLE)
                errorView.setVisibility(INVISIBLE)

                replyButton.setVisibility(VISIBLE)
                replyButton.setOnClickListener(replyClickListener)

                likeButton.setOnClickListener(likeClickListener)
            }
            PENDING -> {
                progressView.setVisibility(VISIBLE)
                errorView.setVisibility(INVISIBLE)

                replyButton.setVisibility(INVISIBLE)
                replyButton.setOnClickListener(null)

                likeButton.setOnClickListener(null)
            }
            ERROR -> {
                progressView.setVisibility(INVISIBLE)
                errorView.setVisibility(VISIBLE)

                replyButton.setVisibility(INVISIBLE)
                replyButton.setOnClickListener(null)

                likeButton.setOnClickListener(null)
            }
        }

        // The visibility flags are applied after the status and take precedence. For example,
        // SYNCED with likeVisible false ends with the like button gone and without a listener. A
        // true flag shows the button but does not add a listener.
        if (!likeVisible) {
            likeButton.setVisibility(GONE)
            likeButton.setOnClickListener(null)
        } else {
            likeButton.setVisibility(VISIBLE)
        }

        // A false replyVisible overrides the status branch the same way; true leaves whatever the
        // status set.
        if (!replyVisible) {
            replyButton.setVisibility(GONE)
            replyButton.setOnClickListener(null)
        }
    }

}
