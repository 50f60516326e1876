/*
 * Binds PollOption.TextImageOption values into bordered cards from CheckableCardDetailBinding,
 * with a button that hands the bound option to fullscreenClickAction. Rows are matched by key and
 * optionId and compared by equality. getChangePayload packs changed fields into an Int bitmask
 * that bindWithPayloads decodes to refresh only the text, image, enabled state, checkbox icon or
 * stroke. bindItem sets every field and the button listener, while the payload path replaces the
 * listener only when the image changes, so the button reports the option captured at the last full
 * bind or image change.
 */
package app.polls.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.CheckableCardDetailBinding
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

class FullscreenItemModule(
    clickAction: (PollOption, Int) -> Unit,
    private val fullscreenClickAction: (PollOption.TextImageOption) -> Unit
) : AdapterModule<BindingViewHolder<CheckableCardDetailBinding>, PollOption.TextImageOption>(clickAction) {

    /**
     * Both handlers ignore the clicked view and pass on the item captured when the listener was
     * set.
     */
    private fun onFullscreenClick(item: PollOption.TextImageOption, view: View) {
        fullscreenClickAction(item)
    }

    /**
     * Same behaviour as onFullscreenClick; used by listeners installed from the image payload.
     */
    private fun onFullscreenClickPayload(item: PollOption.TextImageOption, view: View) {
        fullscreenClickAction(item)
    }

    override fun areItemsTheSame(
            oldItem: PollOption.TextImageOption,
            newItem: PollOption.TextImageOption
    ) = oldItem.key == newItem.key && oldItem.optionId == newItem.optionId

    override fun areContentsTheSame(
            oldItem: PollOption.TextImageOption,
            newItem: PollOption.TextImageOption
    ) = oldItem == newItem

    /**
     * The values are powers of two, so the sum acts as a bitwise OR: an image and border colour
     * change gives 2 + 256 = 258. Bits 8, 32 and 64 are not produced here, and the result is 0
     * when none of the six fields differs.
     */
    override fun getChangePayload(
            oldItem: PollOption.TextImageOption,
            newItem: PollOption.TextImageOption
    ): Int? {
        // Payload bits: 1 text, 2 image, 4 enabled, 16 icon, 128 border width, 256 border color
        return listOf(
                (if (oldItem.text != newItem.text) 1 else 0),
                (if (oldItem.image != newItem.image) 2 else 0),
                (if (oldItem.isEnabled != newItem.isEnabled) 4 else 0),
                (if (oldItem.icon != newItem.icon) 16 else 0),
                (if (oldItem.borderWidth != newItem.borderWidth) 128 else 0),
                (if (oldItem.borderColor != newItem.borderColor) 256 else 0),
        ).sum()
    }

    override fun bindItem(
            holder: BindingViewHolder<CheckableCardDetailBinding>,
            item: PollOption.TextImageOption
    ) {
        val binding = holder.binding
        with(binding) {
            root.isEnabled = item.isEnabled
            root.strokeWidth = item.borderWidth
            root.strokeColor = item.borderColor
            titleView.text = item.text
            checkboxView.run {
                // A null icon clears the drawable instead of leaving a recycled card's checkbox
                // image.
                item.icon?.let(::setImageResource) ?: setImageDrawable(null)
            }
            // This is the package's String extension, which defers loading until the view's next
            // pre-draw so its height is known.
            iconView.loadImage(item.image)
            // The lambda captures this item, so the fullscreen callback gets the option shown at
            // this bind.
            actionButton.setOnClickListener { onFullscreenClick(item, it) }
        }
    }

    override fun bindWithPayloads(
            holder: BindingViewHolder<CheckableCardDetailBinding>,
            item: PollOption.TextImageOption,
            payloads: List<Any?>
    ) {
        // The cast throws for a null or non-Int payload. The bits are tested independently on
        // separate views, so their order here does not change the result.
        payloads.forEach { payload ->
            payload as Int
            // An image change also swaps the button listener so the fullscreen callback receives
            // the item with the new image; a mask of 258 reloads the image, replaces the listener
            // and sets the stroke colour.
            if (payload and 2 == 2) {
                holder.binding.iconView.loadImage(item.image)
                holder.binding.actionButton.setOnClickListener { onFullscreenClickPayload(item, it) }
            }
            if (payload and 1 == 1) {
                holder.binding.titleView.text = item.text
            }
            if (payload and 4 == 4) {
                holder.binding.root.isEnabled = item.isEnabled
            }
            if (payload and 16 == 16) {
                holder.binding.checkboxView.run {
                    item.icon?.let(::setImageResource) ?: setImageDrawable(null)
                }
            }
            if (payload and 128 == 128) {
                holder.binding.root.strokeWidth = item.borderWidth
            }
            if (payload and 256 == 256) {
                holder.binding.root.strokeColor = item.borderColor
            }
        }
    }

    /**
     * Inflates without attaching; the adapter adds the card to parent itself.
     */
    override fun createViewHolder(parent: ViewGroup) = BindingViewHolder(
            CheckableCardDetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
    )
}
