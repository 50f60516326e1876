/*
 * Adapts SocialItem rows with a click callback, binding the title, a display form of the value and
 * a start icon. For the five listed types the value is shortened by trimUrlPrefix; any other type
 * shows the value unchanged.
 */
package app.info.items

import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import databinding.SocialItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup

class SocialItemModule(
        clickAction: (SocialItem, Int) -> Unit
) : AdapterModule<BindingViewHolder<SocialItemBinding>, SocialItem>(clickAction) {

    override fun areItemsTheSame(oldItem: SocialItem, newItem: SocialItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SocialItem, newItem: SocialItem): Boolean {
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SocialItemBinding> {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = SocialItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun bindItem(holder: BindingViewHolder<SocialItemBinding>, item: SocialItem) {
        holder.binding.run {
            title.text = item.title
            // Type matching is case-sensitive; for these types the CharSequence is flattened to a
            // String, so any spans are lost.
            text2.text = when (item.type) {
                "twitter", "vk", "instagram", "facebook", "linkedIn" -> item.value.toString().trimUrlPrefix()
                else -> item.value
            }
            // Only the left drawable comes from item.icon; the zeros leave top, right and bottom
            // empty.
            text2.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
        }
    }

    private fun String.trimUrlPrefix(): String {
        return removePrefix("http://")
                .removePrefix("https://")
                .removePrefix("www.")
    }

}
