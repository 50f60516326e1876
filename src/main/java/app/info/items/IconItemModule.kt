/*
 * Adapts IconItem rows: each holder inflates IconItemBinding without attaching to the parent, and
 * each bind sets the title text and the image from the drawable resource id.
 */
package app.info.items

import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import databinding.IconItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup

class IconItemModule : AdapterModule<BindingViewHolder<IconItemBinding>, IconItem>() {

    override fun areItemsTheSame(oldItem: IconItem, newItem: IconItem): Boolean {
        // Row identity is the id string alone, so two items with equal ids but different titles
        // are one row whose content changed.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: IconItem, newItem: IconItem): Boolean {
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<IconItemBinding> {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = IconItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun bindItem(holder: BindingViewHolder<IconItemBinding>, item: IconItem) {
        holder.binding.run {
            title.text = item.title
            icon.setImageResource(item.icon)
        }
    }

}
