/*
 * A row view for one tag that inflates its layout into itself, with setters to tint the color
 * swatch, set the name text and show or hide the selection mark.
 */
package com.syrefen.ui.schedule.tags

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.TagItemBinding

class TagItemView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TagItemBinding

    init {
        binding = TagItemBinding.inflate(LayoutInflater.from(getContext()), this)
        // Full width and content height are set here because createViewHolder builds the view with
        // no parent to supply layout params.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setColor(@ColorInt color: Int) {
        binding.colorView.setColorFilter(color)
    }

    fun setName(name: String) {
        binding.nameView.text = name
    }

    /**
     * INVISIBLE rather than GONE keeps the mark's space, so toggling selection does not shift the
     * row's layout.
     */
    override fun setSelected(selected: Boolean) {
        binding.selectedView.visibility = if (selected) VISIBLE else INVISIBLE
    }
}
