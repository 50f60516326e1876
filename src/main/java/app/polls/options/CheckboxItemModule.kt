/*
 * Binds PollOption.TextOption values into checkable rows inflated from CheckableItemBinding, as
 * one module of a modular list adapter. The diff callbacks match rows by key and optionId and
 * compare contents with data-class equality. For a changed row, getChangePayload builds an Int
 * bitmask of which visible fields differ. bindWithPayloads reads that mask and reapplies only the
 * flagged fields, while bindItem writes all six fields for a fresh or full rebind, so a field
 * added to one path needs adding to the other two.
 */
package app.polls.options

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import bindings.CheckableItemBinding
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

class CheckboxItemModule(
    clickAction: (PollOption, Int) -> Unit
) : AdapterModule<BindingViewHolder<CheckableItemBinding>, PollOption.TextOption>(clickAction) {

    /**
     * Two options are the same row only when both key and optionId match; a differing optionId
     * under one key counts as a different row.
     */
    override fun areItemsTheSame(
            oldItem: PollOption.TextOption,
            newItem: PollOption.TextOption
    ) = oldItem.key == newItem.key && oldItem.optionId == newItem.optionId

    override fun areContentsTheSame(
            oldItem: PollOption.TextOption,
            newItem: PollOption.TextOption
    ) = oldItem == newItem

    /**
     * Each differing field adds a distinct power of two, so the sum equals a bitwise OR: text and
     * icon changing gives 1 + 16 = 17. Bit 2 is not produced here; text, enabled and icon use the
     * same values as in FullscreenItemModule. When none of these six fields differs the result is
     * 0, which sets no bit, so bindWithPayloads then changes no view.
     */
    override fun getChangePayload(
            oldItem: PollOption.TextOption,
            newItem: PollOption.TextOption
    ): Int? {
        // Payload bits: 1 text, 4 enabled, 8 background tint, 16 icon, 32 icon tint, 64 text color
        return listOf(
                (if (oldItem.text != newItem.text) 1 else 0),
                (if (oldItem.isEnabled != newItem.isEnabled) 4 else 0),
                (if (oldItem.backgroundTint != newItem.backgroundTint) 8 else 0),
                (if (oldItem.icon != newItem.icon) 16 else 0),
                (if (oldItem.iconTint != newItem.iconTint) 32 else 0),
                (if (oldItem.textColor != newItem.textColor) 64 else 0),
        ).sum()
    }

    override fun bindItem(
            holder: BindingViewHolder<CheckableItemBinding>,
            item: PollOption.TextOption
    ) {
        val binding = holder.binding
        with(binding) {
            root.isEnabled = item.isEnabled
            // ColorStateList.valueOf applies the one colour in every view state.
            ViewCompat.setBackgroundTintList(root, ColorStateList.valueOf(item.backgroundTint))
            titleView.text = item.text
            titleView.setTextColor(item.textColor)
            checkboxView.run {
                // setImageResource returns Unit, so the elvis branch runs only when icon is null,
                // clearing any drawable left from a recycled row.
                item.icon?.let(::setImageResource) ?: setImageDrawable(null)
                ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(item.iconTint))
            }
        }
    }

    override fun bindWithPayloads(
            holder: BindingViewHolder<CheckableItemBinding>,
            item: PollOption.TextOption,
            payloads: List<Any?>
    ) {
        // Each payload must be an Int mask from getChangePayload; the cast throws on anything else
        // and smart-casts payload for the checks below. Several payloads are applied in order, and
        // since each check reads the current item, repeated bits only rewrite the same values.
        payloads.forEach { payload ->
            payload as Int
            // Each check tests one bit: with payload 17, bits 1 and 16 match, so the title and
            // icon are refreshed and the other views are left alone.
            if (payload and 1 == 1) {
                holder.binding.titleView.text = item.text
            }
            if (payload and 4 == 4) {
                holder.binding.root.isEnabled = item.isEnabled
            }
            if (payload and 8 == 8) {
                ViewCompat.setBackgroundTintList(holder.binding.root, ColorStateList.valueOf(item.backgroundTint))
            }
            if (payload and 16 == 16) {
                holder.binding.checkboxView.run {
                    item.icon?.let(::setImageResource) ?: setImageDrawable(null)
                }
            }
            if (payload and 32 == 32) {
                holder.binding.checkboxView.run {
                    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(item.iconTint))
                }
            }
            if (payload and 64 == 64) {
                holder.binding.titleView.setTextColor(item.textColor)
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself; parent is still
     * passed so the root's layout params are resolved.
     */
    override fun createViewHolder(parent: ViewGroup) = BindingViewHolder(
            CheckableItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
    )
}
