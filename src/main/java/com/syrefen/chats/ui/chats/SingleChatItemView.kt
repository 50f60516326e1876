/*
 * Renders one direct chat row by inflating RowDetailsBinding into this ConstraintLayout, with
 * setters that each fill one part. SingleChatModule can then call all of them on a bind or only
 * the changed ones on partial updates. The divider serves as the unread indicator: setUnread
 * controls its visibility and setNotificationsEnabled its tint.
 */
package com.syrefen.chats.ui.chats

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.syrefen.ui.widget.loadImage
import app.ui.binding4.RowDetailsBinding
import res.AttrRes
import res.ColorRes
import res.DrawableRes
import app.ui.util.resolveAttributeResId

internal class SingleChatItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = RowDetailsBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(context.resolveAttributeResId(AttrRes.chatItemBackground))
    }

    fun setPhoto(url: String?) {
        // Unlike the group row, which takes a placeholder colour, this row uses a fixed
        // placeholder drawable resource.
        binding.avatar.loadImage(url, placeholderRes = DrawableRes.avatar_placeholder)
    }

    fun setName(name: CharSequence?) {
        binding.caption.text = name
    }

    fun setDate(date: CharSequence) {
        binding.title.text = date
    }

    fun setUnread(isUnread: Boolean) {
        // INVISIBLE keeps the indicator's space, so the row does not reflow.
        binding.divider.visibility = if (isUnread) View.VISIBLE else View.INVISIBLE
    }

    fun setMessage(message: CharSequence?) {
        binding.value.text = message
    }

    fun setNotificationsEnabled(isEnabled: Boolean) {
        // The thumbnail appears only when notifications are off, together with the muted divider
        // tint.
        binding.thumbnail.visibility = if (isEnabled) View.GONE else View.VISIBLE

        val color = if (isEnabled) {
            ContextCompat.getColor(context, ColorRes.chat_unread_indicator)
        } else {
            ContextCompat.getColor(context, ColorRes.chat_unread_indicator_muted)
        }

        ViewCompat.setBackgroundTintList(binding.divider, ColorStateList.valueOf(color))
    }
}
