/*
 * Renders one image option of a choice question as a card. The card has an optional colored
 * outline, an answer icon in firstIcon, and the option image in secondIcon. The click action goes
 * straight to the AdapterModule constructor, which handles taps. bindItem sets the stroke, starts
 * the deferred image load, and then shows or hides the answer icon. The two private extensions
 * below hold the icon and image steps.
 */
package com.syrefen.polls.ui.results.module

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnPreDraw
import bindings.ThreeIconCardBinding
import com.syrefen.polls.ui.results.module.ResultsQuestion.ChoiceQuestion
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import resources.ColorResources

internal class StrokedItemModule(
    clickAction: (ChoiceQuestion.ImageOption, Int) -> Unit
) : AdapterModule<BindingViewHolder<ThreeIconCardBinding>, ChoiceQuestion.ImageOption>(
    clickAction
) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ThreeIconCardBinding> {
        val from = LayoutInflater.from(parent.context)
        // The binding is inflated without a parent, so layout params are set explicitly. The value
        // -1 is MATCH_PARENT for the width, and -2 is WRAP_CONTENT for the height.
        val viewBinding = ThreeIconCardBinding.inflate(from)
        viewBinding.root.layoutParams = ViewGroup.LayoutParams(-1, -2)
        return BindingViewHolder(viewBinding)
    }

    override fun bindItem(
        holder: BindingViewHolder<ThreeIconCardBinding>,
        item: ChoiceQuestion.ImageOption
    ) {
        val binding = holder.binding

        val strokeColor = item.strokeColor
        // A non-null color gives a 2dp outline. Null sets the width to 0 so that a recycled card
        // loses any outline it had, while the stroke color is left unchanged.
        if (strokeColor != null) {
            binding.root.setStrokeColor(strokeColor)
            binding.root.setStrokeWidth(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2.0f,
                    Resources.getSystem().getDisplayMetrics()
                ).toInt()
            )
        } else {
            binding.root.setStrokeWidth(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0.0f,
                    Resources.getSystem().getDisplayMetrics()
                ).toInt()
            )
        }

        // This calls the private binding extension below, which defers loading until pre-draw.
        binding.loadImage(item.imageUrl)
        binding.bindAnswerIcon(item.answerIcon)
    }
}

/**
 * A null icon hides firstIcon without clearing its drawable, and a non-null icon shows it and sets
 * the drawable resource.
 */
private fun ThreeIconCardBinding.bindAnswerIcon(@DrawableRes icon: Int?) {
    firstIcon.visibility = if (icon != null) View.VISIBLE else View.GONE
    if (icon != null) firstIcon.setImageResource(icon)
}

/**
 * The returned one-shot listener is ignored by bindItem. The image height is read inside the
 * callback, after layout.
 */
private fun ThreeIconCardBinding.loadImage(data: String?): OneShotPreDrawListener {
    return secondIcon.doOnPreDraw {
        val second = secondIcon
        second.loadImage(
            data,
            ColorResources.optionImagePlaceholder,
            fit = false,
            centerInside = false,
            height = second.getHeight()
        )
    }
}
