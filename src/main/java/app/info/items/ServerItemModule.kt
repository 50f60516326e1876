/*
 * Adapts ServerItem rows and hands a click callback, typed to take the item and an Int, to
 * AdapterModule. Identity is serverId, content is full data-class equality, and binding fills
 * title, subtitle and tags.
 */
package app.info.items

import androidx.core.view.isVisible
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import databinding.ServerItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup

class ServerItemModule(
        clickAction: (ServerItem, Int) -> Unit
) : AdapterModule<BindingViewHolder<ServerItemBinding>, ServerItem>(clickAction) {

    override fun areItemsTheSame(oldItem: ServerItem, newItem: ServerItem): Boolean {
        // Identity uses the numeric serverId, unlike the string ids of the other item types.
        return oldItem.serverId == newItem.serverId
    }

    override fun areContentsTheSame(oldItem: ServerItem, newItem: ServerItem): Boolean {
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ServerItemBinding> {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = ServerItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun bindItem(holder: BindingViewHolder<ServerItemBinding>, item: ServerItem) {
        holder.binding.run {
            title.text = item.title
            subtitle.text = item.subtitle
            // Visibility is set on every bind because holders are reused: an empty tags string
            // hides the view, a non-empty one shows it again.
            tags.isVisible = item.tags.isNotEmpty()
            tags.text = item.tags
        }
    }

}
