package com.syrefen.ui.session.info.adapter

import android.view.ViewGroup
import viewholder.BindingViewHolder
import com.brarotix.adapter.AdapterModule

internal class LocationModule(clickAction: (Item, Int) -> Unit) :
    AdapterModule<BindingViewHolder<HeaderView>, Item>(clickAction) {

    /**
     * Matches by server id only, so a location whose name changes is still the same entry.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem.location.serverId == newItem.location.serverId

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HeaderView> {
        return BindingViewHolder(HeaderView(parent.context))
    }

    override fun bindItem(holder: BindingViewHolder<HeaderView>, item: Item) {
        holder.binding.setTitle(item.location.name)
    }
}
