package com.syrefen.ui.session.info.adapter

import android.view.ViewGroup
import viewholder.BindingViewHolder
import com.brarotix.adapter.AdapterModule

internal class LocationModule(clickAction: (LocationItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<HeaderView>, LocationItem>(clickAction) {

    /**
     * Matches by server id only, so a location whose name changes is still the same entry.
     */
    override fun areItemsTheSame(oldItem: LocationItem, newItem: LocationItem): Boolean =
        oldItem.location.serverId == newItem.location.serverId

    override fun areContentsTheSame(oldItem: LocationItem, newItem: LocationItem): Boolean =
        oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HeaderView> {
        return BindingViewHolder(HeaderView(parent.context))
    }

    override fun bindItem(holder: BindingViewHolder<HeaderView>, item: LocationItem) {
        holder.binding.setTitle(item.location.name)
    }
}
