/*
 * Helpers that each copy one field of a poll result option onto a PollCardBinding's views and set
 * those views' visibility from null or empty inputs. The adapter module calls all of them on a
 * full bind and only the matching ones for a change payload, so each one sets both the value and
 * the visibility of its views.
 */
package com.syrefen.polls.ui.results.module

import android.content.res.ColorStateList
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.core.widget.ImageViewCompat
import bindings.PollCardBinding
import com.syrefen.ui.widget.loadImage
import resources.Drawables

/**
 * INVISIBLE keeps the icon's space in the layout. A null icon is passed on as resource 0, which
 * clears the old drawable so a recycled card shows no stale image.
 */
internal fun bindAnswerIcon(binding: PollCardBinding, icon: Int?) {
    binding.headerIcon.visibility = if (icon == null) View.INVISIBLE else View.VISIBLE
    binding.headerIcon.setImageResource(icon ?: 0)
}

internal fun bindAnswerTint(binding: PollCardBinding, tint: Int?) {
    // A null tint passes a null tint list, which removes any tint left from an earlier bind.
    ImageViewCompat.setImageTintList(binding.headerIcon, tint?.let { ColorStateList.valueOf(it) })
}

internal fun bindBackground(binding: PollCardBinding, color: Int) {
    binding.root.setBackgroundColor(color)
}

internal fun bindImage(binding: PollCardBinding, url: String?) {
    binding.frameContainer.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
    // The load waits for pre-draw so the image view has its laid-out size. It still runs when the
    // url is null or empty, handing that case to loadImage.
    binding.firstIcon.doOnPreDraw {
        binding.firstIcon.loadImage(url, Drawables.imagePlaceholder)
    }
}

internal fun bindPercent(binding: PollCardBinding, percent: String?) {
    // Only null hides the percent text; an empty string keeps the view visible.
    binding.titleText.visibility = if (percent == null) View.GONE else View.VISIBLE
    binding.titleText.setText(percent)
}

internal fun bindText(binding: PollCardBinding, text: String?) {
    binding.bodyText.visibility = if (text == null) View.GONE else View.VISIBLE
    binding.bodyText.setText(text)
}

internal fun bindTextColor(binding: PollCardBinding, color: Int) {
    binding.bodyText.setTextColor(color)
}

internal fun bindPercentFill(binding: PollCardBinding, fraction: Float?, color: Int?) {
    // A zero fraction hides the bar, as does a missing fraction or color.
    if (fraction == null || fraction == 0f || color == null) {
        binding.dividerView.visibility = View.GONE
    } else {
        binding.dividerView.visibility = View.VISIBLE
        // The cast requires the bar's parent to be a ConstraintLayout. A fraction of 0.25 gives
        // the bar a quarter of its constrained width, and setting the params again triggers the
        // relayout.
        val params = binding.dividerView.getLayoutParams() as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = fraction
        binding.dividerView.setLayoutParams(params)
        ViewCompat.setBackgroundTintList(binding.dividerView, ColorStateList.valueOf(color))
    }
}
