/*
 * Displays a tag as a tinted icon beside its name, inflated from a binding onto a themed
 * background; setColor and setName can be called in any order.
 */
package com.syrefen.ui.session.info.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import databinding.TagBinding
import app.ui.util.resolveAttributeResId
import resources.AttrIds

class TagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TagBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(context.resolveAttributeResId(AttrIds.background))
    }

    fun setColor(color: Int) {
        // valueOf makes a single-color state list, so the icon keeps the same tint in every view
        // state.
        val iconColor = ColorStateList.valueOf(color)
        ImageViewCompat.setImageTintList(binding.iconView, iconColor)
    }

    fun setName(name: String) {
        binding.nameView.text = name
    }

}
