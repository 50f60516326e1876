/*
 * Shows one image per Item for an AdapterModule, matching items by key. A change to the image URL
 * yields a true payload, which bindWithPayloads turns into a full bindItem. A false payload skips
 * the rebind.
 */
package app.polls.options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import bindings.IconPairBinding
import com.syrefen.polls.data.PollQuestionKey
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import com.brarotix.adapter.ModularItem
import polls.R

class ImageOptionAdapter(
    clickAction: (Item, Int) -> Unit
): AdapterModule<BindingViewHolder<IconPairBinding>, ImageOptionAdapter.Item>(clickAction) {
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.key == newItem.key
    }

    override fun getChangePayload(oldItem: Item, newItem: Item): Boolean {
        return oldItem.image != newItem.image
    }

    override fun bindItem(holder: BindingViewHolder<IconPairBinding>, item: Item) {
        val binding = holder.binding
        val image = binding.leftIcon
        // Loading waits for the pre-draw pass because image.height is 0 before layout, and that
        // height is passed to loadImage for the center-cropped request.
        image.doOnPreDraw {
            image.loadImage(
                url = item.image,
                placeholderRes = R.color.image_placeholder,
                centerCrop = true,
                fit = false,
                height = image.height
            )
        }
    }

    override fun bindWithPayloads(holder: BindingViewHolder<IconPairBinding>, item: Item, payloads: List<Any?>) {
        // A payload that is not a Boolean makes this cast throw.
        for (payload in payloads) if (payload as Boolean) {
            bindItem(holder, item)
        }
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<IconPairBinding> {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = IconPairBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * As a data class, equality covers both key and image, which is what areContentsTheSame
     * compares.
     */
    data class Item(
        val key: PollQuestionKey,
        val image: String
    ): ModularItem
}
