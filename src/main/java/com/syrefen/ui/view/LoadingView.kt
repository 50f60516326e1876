/*
 * Overlay that shows a progress indicator while work runs, with a description and error image
 * whose visibility is toggled separately from the indicator. Every color comes from one tint: the
 * default color of the given ColorStateList, applied at reduced alpha to background, indicator,
 * image and text.
 */
package com.syrefen.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import com.syrefen.withAlpha
import databinding.LoadingViewBinding
import graphics.tintDrawable
import resources.R
import widget.Tintable

/**
 * The default style attribute lets a theme style instances created without an explicit style.
 */
internal class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.loadingViewStyle
) : ConstraintLayout(context, attrs, defStyle), Tintable {

    private val binding = LoadingViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyle, 0)
        // Without a tint attribute the view falls back to white.
        setTint(
            typedArray.getColorStateList(R.styleable.LoadingView_tint)
                ?: ColorStateList.valueOf(Color.WHITE)
        )
        typedArray.recycle()
    }

    fun hide() {
        // Enabled is the inverse of running: show disables the view and hide enables it again.
        // INVISIBLE keeps the indicator's space in the layout.
        isEnabled = true
        binding.progressIndicator.visibility = INVISIBLE
    }

    fun show() {
        isEnabled = false
        binding.progressIndicator.visibility = VISIBLE
    }

    /**
     * True while the progress indicator shows.
     */
    val isRunning: Boolean
        get() = binding.progressIndicator.visibility == VISIBLE

    fun hideContent() {
        binding.descriptionView.visibility = INVISIBLE
        binding.errorImageView.visibility = INVISIBLE
    }

    fun showContent() {
        binding.descriptionView.visibility = VISIBLE
        binding.errorImageView.visibility = VISIBLE
    }

    override fun setTint(tint: ColorStateList) {
        // Only the default color is used, so state-specific colors in tint have no effect. The
        // alpha factors passed are 0.3 for the background, 0.5 for indicator and image, and 0.7
        // for the description.
        val defaultColor = tint.defaultColor
        val iconTint = ColorStateList.valueOf(defaultColor.withAlpha(0.5f))
        val descriptionColor = ColorStateList.valueOf(defaultColor.withAlpha(0.7f))
        background.tintDrawable(defaultColor.withAlpha(0.3f))
        binding.progressIndicator.setIndicatorColor(iconTint.defaultColor)
        ImageViewCompat.setImageTintList(binding.errorImageView, iconTint)
        binding.descriptionView.setTextColor(descriptionColor)
    }
}
