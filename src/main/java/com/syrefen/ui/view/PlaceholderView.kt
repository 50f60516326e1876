/*
 * Empty-state view with a title, description and icon, configured from XML attributes and then
 * through setters. It implements the shared tint and text interfaces, so generic code can recolor
 * it or set its text, which always lands in the description. A title resource of 0 hides the title
 * row, while a missing description or icon leaves what the layout defines.
 */
package com.syrefen.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import databinding.PlaceholderViewBinding
import resources.R
import widget.TextAware
import widget.Tintable

internal class PlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), Tintable, TextAware {

    /**
     * Initialized above init so the attribute reads can fill its views.
     */
    private val binding = PlaceholderViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlaceholderView, defStyle, 0)
        val title = typedArray.getResourceId(R.styleable.PlaceholderView_title, 0)
        if (title != 0) {
            binding.titleView.setText(title)
            binding.titleView.visibility = View.VISIBLE
        } else {
            binding.titleView.visibility = View.GONE
        }
        val description = typedArray.getResourceId(R.styleable.PlaceholderView_description, 0)
        if (description != 0) {
            binding.descriptionView.setText(description)
        }
        val icon = typedArray.getResourceId(R.styleable.PlaceholderView_icon, 0)
        if (icon != 0) {
            binding.iconView.setImageResource(icon)
        }
        // The tint is applied only when the attribute is set; otherwise the layout's colors stay.
        typedArray.getColorStateList(R.styleable.PlaceholderView_tint)?.let { tint ->
            setTint(tint)
        }
        typedArray.recycle()
    }

    fun setDescription(@StringRes description: Int) {
        binding.descriptionView.setText(description)
    }

    fun setDescription(description: CharSequence?) {
        binding.descriptionView.text = description
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.iconView.setImageResource(icon)
    }

    override fun setText(text: CharSequence?) {
        setDescription(text)
    }

    override fun setTint(tint: ColorStateList) {
        // withAlpha replaces the alpha of every state in tint: 127 of 255 is about 50% for the
        // icon, and 178 is about 70% for both texts.
        val iconTint = tint.withAlpha(127)
        val textTint = tint.withAlpha(178)
        ImageViewCompat.setImageTintList(binding.iconView, iconTint)
        binding.titleView.setTextColor(textTint)
        binding.descriptionView.setTextColor(textTint)
    }

    fun setTitle(@StringRes title: Int) {
        if (title != 0) {
            binding.titleView.setText(title)
            binding.titleView.visibility = View.VISIBLE
        } else {
            binding.titleView.visibility = View.GONE
        }
    }

    /**
     * Every field defaults to 0, which setTitle treats as no title.
     */
    internal data class Model(
        @param:StringRes val title: Int = 0,
        @param:StringRes val description: Int = 0,
        @param:DrawableRes val icon: Int = 0,
        @param:DrawableRes val background: Int = 0,
        @ColorInt val tint: Int = 0
    )
}
