/*
 * Lays out an incoming chat message. It themes its context with the incoming message style,
 * inflates IncomingMessageBinding into itself, and exposes that layout's children through the
 * properties it overrides from ChatMessageView. The binding is created before the init block runs,
 * so the overridden getters already return views when bindListeners is called. Extra setters cover
 * what only incoming rows show: author name, avatar, organizer label and event colour.
 */
package com.syrefen.chats.ui.chat.messages.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.ui.binding4.IncomingMessageBinding
import com.syrefen.ui.widget.loadImage
import com.google.android.material.progressindicator.CircularProgressIndicator
import resources.DrawableRes
import resources.ThemeResources

internal class IncomingMessageView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChatMessageView(ContextThemeWrapper(context, ThemeResources.incomingMessageStyle), attrs, defStyleAttr) {

    private val binding = IncomingMessageBinding.inflate(LayoutInflater.from(getContext()), this)

    init {
        gravity = Gravity.START or Gravity.BOTTOM
        bindListeners()
    }

    override val container: ConstraintLayout get() = binding.container

    override val messageText: TextView get() = binding.messageText
    override val date: TextView get() = binding.date
    /**
     * Incoming rows use plain Space views for progress and error, so they have no visible progress
     * or error indicator of their own.
     */
    override val progressView: Space get() = binding.progressBar
    override val errorView: Space get() = binding.errorView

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
     * Hides the author line when the name is empty instead of showing a blank line.
     */
    fun setAuthor(name: String) {
        binding.author.apply {
            setText(name)
            isVisible = name.isNotEmpty()
        }
    }

    /**
     * The click listener is replaced on each call and captures this attendee; it reaches actions
     * only while the module has set them on attach.
     */
    fun setAvatar(attendee: ChatMessageItem.User) {
        binding.avatar.apply {
            setOnClickListener { actions?.onAttendeeClickAction?.invoke(attendee) }
            loadImage(attendee.imageUrl, DrawableRes.avatarPlaceholder)
        }
    }

    /**
     * The colour becomes a single-state ColorStateList that tints the reply and URL indicator
     * backgrounds, and the same value colours the organizer label text.
     */
    fun setEventColors(color: Int) {

        val colors = ColorStateList.valueOf(color)

        ViewCompat.setBackgroundTintList(binding.replyIndicator, colors)
        ViewCompat.setBackgroundTintList(binding.urlIndicator, colors)
        binding.organizer.setTextColor(color)
    }

    fun setOrganizerVisibility(isOrganizer: Boolean) {
        binding.organizer.isVisible = isOrganizer
    }
}
