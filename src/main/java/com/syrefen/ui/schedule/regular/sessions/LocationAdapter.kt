/*
 * Binds each LocationItem to a LocationView by writing its name and selection state, and passes
 * clickAction on to AdapterModule.
 */
package com.syrefen.ui.schedule.regular.sessions

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

class LocationAdapter(

    clickAction: (LocationItem, Int) -> Unit
) : AdapterModule<SimpleViewHolder<LocationView>, LocationItem>(clickAction) {

    override fun areContentsTheSame(oldItem: LocationItem, newItem: LocationItem) =
        oldItem == newItem

    /**
     * A row keeps its identity while serverId is unchanged, so a rename or a selection toggle
     * updates it in place, with equals deciding whether it rebinds.
     */
    override fun areItemsTheSame(oldItem: LocationItem, newItem: LocationItem) =
        oldItem.serverId == newItem.serverId

    override fun bindItem(holder: SimpleViewHolder<LocationView>, item: LocationItem) {
        holder.view.setLocationName(item.name)
        holder.view.setSelected(item.isSelected)
    }

    override fun createViewHolder(parent: ViewGroup) =
        SimpleViewHolder(LocationView(parent.context))
}
