/*
 * Header that inflates its binding into itself and shows an event's icon and title. titleView
 * exposes the title for callers, and init gives the view full-width, wrap-height layout params
 * before any parent assigns its own.
 */
package com.syrefen.multievent.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.syrefen.multievent.data.Event
import com.syrefen.ui.widget.loadImage

import databinding.EventHeaderBinding

internal class EventHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttrs) {

    private val binding = EventHeaderBinding.inflate(LayoutInflater.from(context), this)

    val titleView: TextView get() = binding.titleView

    fun setEvent(event: Event) {
        val iconUrl = event.iconUrl
        // The icon is hidden for a null or empty URL, though loadImage still receives that value.
        binding.iconView.isVisible = !iconUrl.isNullOrEmpty()
        binding.iconView.loadImage(iconUrl)
        binding.titleView.text = event.title
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
