/*
 * Lays out an outgoing chat message the same way as IncomingMessageView, but with the outgoing
 * message style, end gravity and its own binding. Its progress and error views are a real progress
 * indicator and an error image rather than empty space. Its only addition, setSendingStatus,
 * switches the status view, date, delete button and attached image between the synced, pending and
 * error looks.
 */
package com.syrefen.chats.ui.chat.messages.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding4.OutgoingMessageBinding
import com.syrefen.chats.data.ChatMessage
import com.google.android.material.progressindicator.CircularProgressIndicator
import resources.ThemeResources

internal class OutgoingMessageView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChatMessageView(ContextThemeWrapper(context, ThemeResources.outgoingMessageStyle), attrs, defStyleAttr) {

    private val binding = OutgoingMessageBinding.inflate(LayoutInflater.from(getContext()), this)

    init {
        gravity = Gravity.END or Gravity.BOTTOM
        bindListeners()
    }

    override val container: ConstraintLayout get() = binding.container

    override val messageText: TextView get() = binding.messageText
    override val date: TextView get() = binding.date
    /**
     * Unlike incoming rows, progress and error here are a CircularProgressIndicator and an
     * ImageView, so these rows can show an actual progress and error indicator.
     */
    override val progressView: CircularProgressIndicator get() = binding.progressBar
    override val errorView: ImageView get() = binding.errorView

    override val replyButton: ImageView get() = binding.replyButton
    override val replyIndicator: View get() = binding.replyIndicator
    override val replyAuthor: TextView get() = binding.replyAuthor
    override val replyText: TextView get() = binding.replyText
    override val replyImage: ImageView get() = binding.replyImage

    override val deleteButton: ImageView get() = binding.deleteButton
    override val urlIndicator: View get() = binding.urlIndicator
    override val urlTitle: TextView get() = binding.urlTitle
    override val urlDescription: TextView get() = binding.urlDescription
    override val urlProvider: TextView get() = binding.urlProvider
    override val urlThumbnail: ImageView get() = binding.urlThumbnail
    override val urlPlay: ImageView get() = binding.urlPlay
    override val attachedImage: ImageView get() = binding.attachedImage
    override val attachedFileName: TextView get() = binding.attachedFileName
    override val attachedFileProgress: CircularProgressIndicator get() = binding.attachedFileProgress
    override val attachedFileStatus: TextView get() = binding.attachedFileStatus
    override val attachedFileAction: ImageButton get() = binding.attachedFileAction
    override val likeButton: TextView get() = binding.likeButton

    /**
     * Each handled status sets all five properties, so the result does not depend on the view's
     * previous binding; INVISIBLE rather than GONE keeps the space reserved, so swapping the
     * status view and the date does not shift the layout.
     */
    fun setSendingStatus(status: ChatMessage.Status) {

        // Statuses other than these three fall into the empty else branch and change nothing, so a
        // recycled view keeps the look of the message it showed before.
        when (status) {

            ChatMessage.Status.SYNCED -> {

                binding.status.visibility = View.INVISIBLE
                binding.date.visibility = View.VISIBLE
                binding.deleteButton.visibility = View.VISIBLE
                binding.deleteButton.isEnabled = true
                binding.attachedImage.isEnabled = true
            }

            // While pending, the delete button is both hidden and disabled, the attached image is
            // disabled, and the status view takes the date's place.
            ChatMessage.Status.PENDING -> {

                binding.status.visibility = View.VISIBLE
                binding.date.visibility = View.INVISIBLE
                binding.deleteButton.visibility = View.INVISIBLE
                binding.deleteButton.isEnabled = false
                binding.attachedImage.isEnabled = false
            }

            // An error keeps the delete button visible and enabled, unlike pending, while the
            // attached image stays disabled and the status view still replaces the date.
            ChatMessage.Status.ERROR -> {

                binding.status.visibility = View.VISIBLE
                binding.date.visibility = View.INVISIBLE
                binding.deleteButton.visibility = View.VISIBLE
                binding.deleteButton.isEnabled = true
                binding.attachedImage.isEnabled = false
            }

            else -> {}
        }
    }
}
