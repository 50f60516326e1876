/*
 * A full-width row view for one meeting. It inflates its binding into itself and exposes setters
 * that each push one value into a single child view, so a caller binds a meeting by calling them
 * in any order.
 */
package com.syrefen.meetings.ui.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.resolveAttributeResId
import com.syrefen.ui.widget.loadImage
import databinding.MeetingItemBinding
import res.AttrRes
import res.DrawableRes

internal class MeetingItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this view as the parent attaches the inflated children directly to it.
     */
    private val binding = MeetingItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Width matches the parent and height wraps the content, so each row spans the list.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(context.resolveAttributeResId(AttrRes.meeting_item_background))
    }

    fun setAuthorized(value: Boolean) {
        // GONE rather than INVISIBLE, so a hidden indicator takes no space in the layout.
        binding.attendeeAuthIndicatorView.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setImage(url: String?) {
        binding.attendeeAvatarView.loadImage(url, DrawableRes.avatar_placeholder)
    }

    fun setInfo(value: MeetingItem.MeetingInfo) {
        binding.meetingInfoView.setInfo(value)
    }

    fun setStatusIcon(value: Drawable) {
        binding.meetingStatusIcon.setImageDrawable(value)
    }

    fun setUnseen(value: Boolean) {
        binding.unseenIndicatorView.visibility = if (value) View.VISIBLE else View.GONE
    }
}
