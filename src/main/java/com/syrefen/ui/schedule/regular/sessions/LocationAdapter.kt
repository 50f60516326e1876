package com.syrefen.ui.schedule.regular.sessions

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.BindingViewHolder

class LocationAdapter(

    clickAction: (LocationItem, Int) -> Unit
) : AdapterModule<BindingViewHolder<LocationView>, LocationItem>(clickAction) {

    /**
     * A change in name or selection counts as new content.
     */
    override fun c(oldItem: LocationItem, newItem: LocationItem) =
        oldItem == newItem

    /**
     * Two locations match on serverId alone.
     */
    override fun d(oldItem: LocationItem, newItem: LocationItem) =
        oldItem.serverId == newItem.serverId

    /**
     * Binds the name first, then the selection state.
     */
    override fun i(holder: BindingViewHolder<LocationView>, item: LocationItem) {
        holder.view.setLocationName(item.name)
        holder.view.setSelected(item.isSelected)
    }

    override fun k(parent: ViewGroup) =
        BindingViewHolder(LocationView(parent.context))
}
