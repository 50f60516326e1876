/*
 * Adapts DetailItem rows for a list. Rows match by id and contents by data-class equality. Each
 * holder inflates DetailItemBinding once, and each bind refills the title and value views.
 */
package app.info.items

import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.view.enableLinkMovement
import com.brarotix.adapter.AdapterModule
import databinding.DetailItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup

class DetailItemModule : AdapterModule<BindingViewHolder<DetailItemBinding>, DetailItem>() {

    override fun areItemsTheSame(oldItem: DetailItem, newItem: DetailItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DetailItem, newItem: DetailItem): Boolean {
        // Data-class equality compares all four fields, so a change in type alone counts as
        // different content.
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<DetailItemBinding> {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = DetailItemBinding.inflate(inflater, parent, false)
        // Link movement is set once per holder rather than in bindItem, so reused holders keep it.
        binding.text2.enableLinkMovement()
        return BindingViewHolder(binding)
    }

    override fun bindItem(holder: BindingViewHolder<DetailItemBinding>, item: DetailItem) {
        holder.binding.run {
            title.text = item.title
            text2.text = item.value
        }
    }

}
