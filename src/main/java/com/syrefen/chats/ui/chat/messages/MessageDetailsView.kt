/*
 * Shows a replied-to message inside the composer: author, text, date and an optional image preview
 * or downloadable file with live download status. bind stores the message id and attachment and,
 * for files, obtains a status Flow. onAttachedToWindow collects that Flow into the download button
 * and progress indicator, and onDetachedFromWindow cancels the collection. Clicks on the remove
 * and download buttons are forwarded to the public callbacks with the stored id or attachment.
 */
package com.syrefen.chats.ui.chat.messages

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syrefen.downloader.FileDownloader
import com.syrefen.ioScope
import com.syrefen.ui.widget.loadImage
import com.syrefen.view.enableLinkMovement
import com.syrefen.view.expandParentTouchArea
import com.syrefen.view.hideProgress
import com.syrefen.view.setIndeterminateAnimated
import app.ui.binding4.ComposerBinding
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import res.DrawableRes
import res.ThemeResources

class MessageDetailsView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ContextThemeWrapper(context, ThemeResources.messageTheme), attrs, defStyleAttr) {

    /**
     * Input for bind; attachment is null when the replied message has none, which hides every
     * attachment view.
     */
    data class RepliedMessage(
        val messageId: String,
        val message: CharSequence,
        val authorName: String,
        val attachment: RepliedAttachment?,
        val dateText: String
    ) {

        /**
         * width and height are applied as layout sizes only when both are present; a null fit is
         * treated as true when loading the image.
         */
        data class RepliedAttachment(
            val fileName: String,
            val url: String,
            val type: Type,
            val width: Int?,
            val height: Int?,
            val fit: Boolean?
        ) {

            enum class Type {
                IMAGE, FILE
            }
        }
    }

    private val scope = ioScope()
    private val binding = ComposerBinding.inflate(LayoutInflater.from(this.context), this)
    /**
     * Kept as fields so each status update can swap the button's listener without allocating a new
     * one.
     */
    private val attachmentClickListener = OnClickListener { onAttachmentClicked() }
    private val attachmentCancelListener = OnClickListener { onAttachmentCancelClicked() }
    private var messageId: String? = null
    var onReplyClick: ((String) -> Unit)? = null
    var onAttachmentClick: ((RepliedMessage.RepliedAttachment) -> Unit)? = null
    var onAttachmentCancelClick: ((String) -> Unit)? = null
    private var attachment: RepliedMessage.RepliedAttachment? = null
    /**
     * Set by bind only for FILE attachments and collected while the view is attached.
     */
    private var attachmentStatus: Flow<FileDownloader.Status>? = null

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        binding.counter.enableLinkMovement()
        // Enlarges the remove button's touch area by 10dp, converted to pixels with the system
        // display metrics rather than this view's context.
        binding.removeButton.expandParentTouchArea(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
            ).toInt()
        )
        binding.removeButton.setOnClickListener { onReplyClicked() }
    }

    /**
     * Call before the view is attached: the status Flow chosen here is only collected in
     * onAttachedToWindow, so binding an already attached view does not start observing it.
     */
    fun bind(repliedMessage: RepliedMessage, statusProvider: (String) -> Flow<FileDownloader.Status>) {
        messageId = repliedMessage.messageId
        binding.hint.text = repliedMessage.authorName
        setMessage(repliedMessage.message)
        bindAttachment(repliedMessage.attachment, statusProvider)
        setDate(repliedMessage.dateText)
    }

    private fun bindAttachment(
        repliedAttachment: RepliedMessage.RepliedAttachment?,
        statusProvider: (String) -> Flow<FileDownloader.Status>
    ) {
        if (repliedAttachment != null) {
            attachment = repliedAttachment
            if (repliedAttachment.type == RepliedMessage.RepliedAttachment.Type.IMAGE) {
                binding.preview.visibility =
                    if (repliedAttachment.url.isNotBlank()) View.VISIBLE else View.GONE
                binding.preview.loadImage(
                    url = repliedAttachment.url,
                    placeholderRes = DrawableRes.placeholder,
                    fit = repliedAttachment.fit ?: true
                )
                if (repliedAttachment.width != null && repliedAttachment.height != null) {
                    // Apply the attachment's own size to the image once the view is laid out
                    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                        val params = binding.preview.layoutParams
                        // The attachment's width and height are used as raw pixel values.
                        params.width = repliedAttachment.width
                        params.height = repliedAttachment.height
                        binding.preview.layoutParams = params
                    }
                }
            } else {
                binding.label.visibility =
                    if (repliedAttachment.fileName.isNotBlank()) View.VISIBLE else View.GONE
                binding.label.text = repliedAttachment.fileName
                // The download button is always shown for files; its icon and action are set later
                // by the collected status.
                binding.cancelButton.visibility = View.VISIBLE
                // The status Flow is looked up by the attachment url, the same key passed to
                // onAttachmentCancelClick.
                attachmentStatus = statusProvider(repliedAttachment.url)
            }
        } else {
            // Clearing both fields makes the attachment click handlers no-ops and leaves nothing
            // to collect on the next attach.
            attachment = null
            attachmentStatus = null
            binding.preview.visibility = View.GONE
            binding.label.visibility = View.GONE
            binding.cancelButton.visibility = View.GONE
        }
    }

    private fun setDate(date: String) {
        binding.caption.text = date
    }

    private fun setMessage(message: CharSequence) {
        binding.counter.visibility = if (message.isNotBlank()) View.VISIBLE else View.GONE
        binding.counter.text = message
    }

    private fun onAttachmentClicked() {
        // The elvis return makes the click a no-op while no attachment is bound; the same pattern
        // guards the other two handlers.
        onAttachmentClick?.invoke(attachment ?: return)
    }

    private fun onAttachmentCancelClicked() {
        onAttachmentCancelClick?.invoke(attachment?.url ?: return)
    }

    private fun onReplyClicked() {
        onReplyClick?.invoke(messageId ?: return)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachmentStatus?.onEach {
            when (it) {
                is FileDownloader.Status.Idle -> {
                    // Idle: the button starts a download through onAttachmentClick.
                    binding.cancelButton.setOnClickListener(attachmentClickListener)
                    binding.cancelButton.setImageResource(DrawableRes.download)
                    binding.progressIndicator.hide()
                }
                is FileDownloader.Status.Pending,
                is FileDownloader.Status.Completed,
                is FileDownloader.Status.Paused -> {
                    // Pending, Completed and Paused all show the cancel action with an
                    // indeterminate spinner.
                    binding.cancelButton.setOnClickListener(attachmentCancelListener)
                    binding.cancelButton.setImageResource(DrawableRes.cancel)
                    binding.progressIndicator.setIndeterminateAnimated(true)
                    binding.progressIndicator.show()
                }
                is FileDownloader.Status.Running -> {
                    binding.cancelButton.setOnClickListener(attachmentCancelListener)
                    binding.cancelButton.setImageResource(DrawableRes.cancel)
                    val percent = it.percent
                    // A positive percent gives a determinate bar, so 42 sets progress to 42; null
                    // or 0 falls back to indeterminate.
                    if (percent != null && percent > 0) {
                        binding.progressIndicator.isIndeterminate = false
                        binding.progressIndicator.setProgressCompat(percent, true)
                    } else {
                        binding.progressIndicator.setIndeterminateAnimated(true)
                    }
                    binding.progressIndicator.show()
                }
                is FileDownloader.Status.Canceled,
                is FileDownloader.Status.Error -> {
                    // After a cancel or error the retry icon routes back to onAttachmentClick, the
                    // same action as Idle.
                    binding.cancelButton.setOnClickListener(attachmentClickListener)
                    binding.cancelButton.setImageResource(DrawableRes.retry)
                    binding.progressIndicator.hideProgress()
                }
            }
        }?.launchIn(scope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the collector stops; attachmentStatus is kept, so onAttachedToWindow collects it again.
        scope.coroutineContext.cancelChildren()
    }
}
