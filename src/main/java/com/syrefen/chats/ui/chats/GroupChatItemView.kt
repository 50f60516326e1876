/*
 * Renders one group chat row by inflating ItemDetailedBinding into this ConstraintLayout, with
 * setters that each fill fixed child views. GroupChatModule calls all of them on a full bind and
 * only the flagged ones on partial updates, so each setter must work alone and in any order. The
 * divider acts as the unread indicator: setUnread sets its visibility and setNotificationsEnabled
 * its tint.
 */
package com.syrefen.chats.ui.chats

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.syrefen.ui.widget.loadImage
import app.ui.binding4.ItemDetailedBinding
import res.AttrRes
import res.ColorRes
import app.ui.util.resolveAttributeResId

internal class GroupChatItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ItemDetailedBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The row background comes from the theme attribute chatItemBackground, resolved to a
        // resource id at construction.
        setBackgroundResource(context.resolveAttributeResId(AttrRes.chatItemBackground))
    }

    fun setPhotoWithPlaceholder(url: String?, placeholderColor: Int) {
        binding.avatar.loadImage(url, placeholder = ColorDrawable(placeholderColor))
    }

    fun setTitle(title: CharSequence?) {
        binding.time.text = title
        binding.badge.text = title
    }

    fun setDate(date: CharSequence) {
        binding.title.text = date
    }

    fun setUnread(isUnread: Boolean) {
        // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not shift
        // when the unread state changes.
        binding.divider.visibility = if (isUnread) View.VISIBLE else View.INVISIBLE
    }

    fun setMessage(message: CharSequence?) {
        binding.name.text = message
    }

    fun setMessageAuthor(message: CharSequence?) {
        binding.caption.text = message
    }

    fun setNotificationsEnabled(isEnabled: Boolean) {
        // The thumbnail shows only when notifications are off, and the divider then gets the muted
        // colour.
        binding.thumbnail.visibility = if (isEnabled) View.GONE else View.VISIBLE

        val color = if (isEnabled) {
            ContextCompat.getColor(context, ColorRes.chat_unread_indicator)
        } else {
            ContextCompat.getColor(context, ColorRes.chat_unread_indicator_muted)
        }

        ViewCompat.setBackgroundTintList(binding.divider, ColorStateList.valueOf(color))
    }
}
