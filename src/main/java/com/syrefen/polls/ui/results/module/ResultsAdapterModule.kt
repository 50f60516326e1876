/*
 * RecyclerView module that inflates poll cards for TextImageOption items and diffs them by id and
 * equality. It encodes the changed fields as an Int bitmask payload, and bindWithPayloads decodes
 * that mask to rerun only the matching binding helpers. Taps on the image frame pass the bound
 * item to imageClickAction.
 */
package com.syrefen.polls.ui.results.module

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.PollCardBinding
import com.syrefen.polls.ui.results.module.ResultsQuestion.ChoiceQuestion.TextImageOption
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

internal class ResultsAdapterModule(private val imageClickAction: (TextImageOption) -> Unit)
    : AdapterModule<BindingViewHolder<PollCardBinding>, TextImageOption>() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<PollCardBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PollCardBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Equal ids mean one option in two states, so its card can be updated in place.
     */
    override fun areItemsTheSame(oldItem: TextImageOption, newItem: TextImageOption): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TextImageOption, newItem: TextImageOption): Boolean = oldItem == newItem

    // Payload bits: 1 text, 2 image, 4 fraction, 8 percent, 16 fill color,
    // 32 background, 64 text color, 128 answer icon, 256 answer icon tint.
    override fun getChangePayload(oldItem: TextImageOption, newItem: TextImageOption): Int =
        (if (oldItem.text != newItem.text) 1 else 0) or
        (if (oldItem.imageUrl != newItem.imageUrl) 2 else 0) or
        (if (oldItem.fraction != newItem.fraction) 4 else 0) or
        (if (oldItem.percentText != newItem.percentText) 8 else 0) or
        (if (oldItem.fillBackgroundColor != newItem.fillBackgroundColor) 16 else 0) or
        (if (oldItem.backgroundColor != newItem.backgroundColor) 32 else 0) or
        (if (oldItem.textColor != newItem.textColor) 64 else 0) or
        (if (oldItem.answerIcon != newItem.answerIcon) 128 else 0) or
        (if (oldItem.answerIconTint != newItem.answerIconTint) 256 else 0)

    /**
     * A full bind runs every helper, so a recycled holder keeps nothing from its previous item.
     */
    override fun bindItem(holder: BindingViewHolder<PollCardBinding>, item: TextImageOption) {
        val binding = holder.binding
        bindText(binding, item.text)
        bindImage(binding, item.imageUrl)
        bindPercent(binding, item.percentText)
        bindPercentFill(binding, item.fraction, item.fillBackgroundColor)
        bindBackground(binding, item.backgroundColor)
        bindTextColor(binding, item.textColor)
        bindAnswerIcon(binding, item.answerIcon)
        bindAnswerTint(binding, item.answerIconTint)
        binding.frameContainer.setOnClickListener {
            imageClickAction(item)
        }
    }

    /**
     * Every payload must be the Int mask from getChangePayload, or the cast throws. Several queued
     * payloads are applied in turn. For example, a text and percent change gives 1 or 8 = 9, which
     * rebinds the body text and the percent label only.
     */
    override fun bindWithPayloads(holder: BindingViewHolder<PollCardBinding>, item: TextImageOption, payloads: List<Any?>) {
        val binding = holder.binding
        payloads.forEach { payload ->
            val flags = payload as Int
            if (flags and 1 == 1) bindText(binding, item.text)
            if (flags and 2 == 2) bindImage(binding, item.imageUrl)
            // The fill helper needs both the fraction and the color, so either bit rebinds it.
            if (flags and 4 == 4 || flags and 16 == 16) bindPercentFill(binding, item.fraction, item.fillBackgroundColor)
            if (flags and 8 == 8) bindPercent(binding, item.percentText)
            if (flags and 32 == 32) bindBackground(binding, item.backgroundColor)
            if (flags and 64 == 64) bindTextColor(binding, item.textColor)
            if (flags and 128 == 128) bindAnswerIcon(binding, item.answerIcon)
            if (flags and 256 == 256) bindAnswerTint(binding, item.answerIconTint)
        }
        // The listener is set again because its lambda holds the item; without this a tap would
        // report the item from the earlier bind.
        binding.frameContainer.setOnClickListener {
            imageClickAction(item)
        }
    }
}
