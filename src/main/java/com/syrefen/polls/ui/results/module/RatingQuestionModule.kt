/*
 * Binds RatingQuestion items to a ProfileCardBinding card for the modular adapter, reusing the
 * shared bind helpers. Diffing works in the same way as for question groups: items match by id,
 * and the changed fields are encoded as bits in the payload mask. A partial bind calls only the
 * helpers whose bits are set. Background and padding are fixed per module instance and are applied
 * once when each holder is created.
 */
package com.syrefen.polls.ui.results.module

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import bindings.ProfileCardBinding
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

/**
 * Both padding defaults convert 0 dp through the system display metrics and so come to 0 px. With
 * backgroundResId 0, setBackgroundResource removes any background.
 */
internal class RatingQuestionModule(
    @DrawableRes private val backgroundResId: Int = 0,
    private val horizontalPadding: Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt(),
    private val verticalPadding: Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt(),
    private val imageClickAction: (String) -> Unit,
) : AdapterModule<BindingViewHolder<ProfileCardBinding>, ResultsQuestion.RatingQuestion>() {

    // Change payload bits: 1 = text, 2 = image, 4 = rating text
    override fun getChangePayload(
        oldItem: ResultsQuestion.RatingQuestion,
        newItem: ResultsQuestion.RatingQuestion
    ): Int {
        // For example, a change to imageUrl and ratingText only gives 2 or 4 = 6. bindWithPayloads
        // then reloads the image and the title and leaves the description alone.
        var mask = 0
        if (oldItem.text != newItem.text) {
            mask = mask or 1
        }
        if (oldItem.imageUrl != newItem.imageUrl) {
            mask = mask or 2
        }
        if (oldItem.ratingText != newItem.ratingText) {
            mask = mask or 4
        }

        return mask
    }

    // Same item when the ids match
    override fun areItemsTheSame(
        oldItem: ResultsQuestion.RatingQuestion,
        newItem: ResultsQuestion.RatingQuestion
    ): Boolean =
        oldItem.id == newItem.id

    // Same contents when the items are equal
    override fun areContentsTheSame(
        oldItem: ResultsQuestion.RatingQuestion,
        newItem: ResultsQuestion.RatingQuestion
    ): Boolean =
        oldItem == newItem

    // Full bind
    override fun bindItem(
        holder: BindingViewHolder<ProfileCardBinding>,
        item: ResultsQuestion.RatingQuestion
    ) {
        // The mapping crosses names: the question text goes to the status view through
        // bindDescription, and ratingText goes to the name view through bindTitle.
        with(holder.binding) {
            bindDescription(this, item.text)
            bindImage(this, item.imageUrl, imageClickAction)
            bindTitle(this, item.ratingText)
        }
    }

    // Partial bind of the parts flagged in the payloads
    override fun bindWithPayloads(
        holder: BindingViewHolder<ProfileCardBinding>,
        item: ResultsQuestion.RatingQuestion,
        payloads: List<Any?>
    ) {
        with(holder.binding) {
            payloads.forEach { payload ->
                payload as Int
                if (payload and 0b1 == 0b1) {
                    bindDescription(this, item.text)
                }
                if (payload and 0b10 == 0b10) {
                    bindImage(this, item.imageUrl, imageClickAction)
                }
                if (payload and 0b100 == 0b100) {
                    bindTitle(this, item.ratingText)
                }
            }
        }
    }

    // Inflates the card and applies background and padding
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ProfileCardBinding> =
        BindingViewHolder(
            ProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            // This runs only at creation, so recycled holders keep this styling and binds never
            // touch it.
            binding.root.setBackgroundResource(backgroundResId)
            binding.root.setPaddingRelative(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
        }
}
