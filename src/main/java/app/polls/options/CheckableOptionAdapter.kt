/*
 * Binds PollOption.ImageOption items into checkable cards for an AdapterModule, treating two items
 * as the same row when both key and optionId match. When an item changes, getChangePayload packs
 * the changed fields into an Int, and bindWithPayloads reads its bits to update only those views.
 * bindItem sets every view on a full bind. Taps on the action button go to fullscreenClickAction,
 * while clickAction is handed to AdapterModule.
 */
package app.polls.options

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.CheckableCardBinding
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

class CheckableOptionAdapter(
    clickAction: (PollOption, Int) -> Unit,
    private val fullscreenClickAction: (PollOption.ImageOption) -> Unit,
): AdapterModule<BindingViewHolder<CheckableCardBinding>, PollOption.ImageOption>(clickAction) {
    override fun areContentsTheSame(oldItem: PollOption.ImageOption, newItem: PollOption.ImageOption): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: PollOption.ImageOption, newItem: PollOption.ImageOption): Boolean {
        // Identity needs both key and optionId, so options sharing one key but with different
        // optionId values are separate rows.
        return oldItem.key == newItem.key && oldItem.optionId == newItem.optionId
    }

    // Payload is a bit mask of the changed fields
    override fun getChangePayload(oldItem: PollOption.ImageOption, newItem: PollOption.ImageOption): Int {
        // Each field has its own power-of-two bit, so flags combine without clashing; for example,
        // a change to image and isEnabled only gives 2 or 4 = 6.
        return (if (oldItem.image != newItem.image) 2 else 0) or
                (if (oldItem.isEnabled != newItem.isEnabled) 4 else 0) or
                (if (oldItem.icon != newItem.icon) 16 else 0) or
                (if (oldItem.borderWidth != newItem.borderWidth) 128 else 0) or
                (if (oldItem.borderColor != newItem.borderColor) 256 else 0)
    }

    override fun bindItem(holder: BindingViewHolder<CheckableCardBinding>, item: PollOption.ImageOption) {
        val binding = holder.binding
        binding.root.isEnabled = item.isEnabled
        binding.root.strokeWidth = item.borderWidth
        binding.root.strokeColor = item.borderColor
        binding.checkboxView.run {
            // A null icon clears the drawable, so a recycled holder does not keep the previous
            // item's checkbox icon.
            item.icon?.let(::setImageResource) ?: setImageDrawable(null)
        }
        binding.iconView.loadImage(item.image)
        // The listener captures this item, so it is set again on every bind and
        // fullscreenClickAction receives the option currently shown.
        binding.actionButton.setOnClickListener {
            fullscreenClickAction(item)
        }
    }

    override fun bindWithPayloads(holder: BindingViewHolder<CheckableCardBinding>, item: PollOption.ImageOption, payloads: List<Any?>) {
        for (payload in payloads) {
            // Each payload must be an Int or this cast throws; when several payloads arrive, their
            // flags are applied one after another.
            val flags = payload as Int

            if (flags and 2 == 2) {
                holder.binding.iconView.loadImage(item.image)
                // The listener is rebound along with the image so that the captured item carries
                // the new image value.
                holder.binding.actionButton.setOnClickListener {
                    fullscreenClickAction(item)
                }
            }
            if (flags and 4 == 4) {
                holder.binding.root.isEnabled = item.isEnabled
            }
            if (flags and 16 == 16) {
                holder.binding.checkboxView.run {
                    item.icon?.let(::setImageResource) ?: setImageDrawable(null)
                }
            }
            if (flags and 128 == 128) {
                holder.binding.root.strokeWidth = item.borderWidth
            }
            if (flags and 256 == 256) {
                holder.binding.root.strokeColor = item.borderColor
            }
        }
    }

    /**
     * Passing false leaves the card unattached, so the RecyclerView adds it to the parent itself.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<CheckableCardBinding> {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = CheckableCardBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
