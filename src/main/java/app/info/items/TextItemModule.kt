/*
 * Adapts TextItem rows with a click callback given to AdapterModule; rows match by id, contents by
 * data-class equality, and each bind writes title and value into TextItemBinding.
 */
package app.info.items

import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import databinding.TextItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup

class TextItemModule(
        clickAction: (TextItem, Int) -> Unit
) : AdapterModule<BindingViewHolder<TextItemBinding>, TextItem>(clickAction) {

    override fun areItemsTheSame(oldItem: TextItem, newItem: TextItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TextItem, newItem: TextItem): Boolean {
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<TextItemBinding> {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false so the list adds the view itself; the parent is still passed for
        // layout params.
        val binding = TextItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun bindItem(holder: BindingViewHolder<TextItemBinding>, item: TextItem) {
        holder.binding.run {
            title.text = item.title
            value.text = item.value
        }
    }

}
