/*
 * Shows each session location as a header row. The row is a HeaderView built in code instead of
 * inflated from a layout, and it is titled with the location name.
 */
package com.syrefen.ui.session.info.adapter

import android.view.ViewGroup
import viewholder.SimpleViewHolder
import com.brarotix.adapter.AdapterModule

internal class LocationModule(clickAction: (LocationItem, Int) -> Unit) :
    AdapterModule<SimpleViewHolder<HeaderView>, LocationItem>(clickAction) {

    /**
     * Rows match by serverId, so a renamed location keeps its row and is rebound with the new
     * title.
     */
    override fun areItemsTheSame(oldItem: LocationItem, newItem: LocationItem): Boolean =
        oldItem.location.serverId == newItem.location.serverId

    override fun areContentsTheSame(oldItem: LocationItem, newItem: LocationItem): Boolean =
        oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<HeaderView> {
        return SimpleViewHolder(HeaderView(parent.context))
    }

    override fun bindItem(holder: SimpleViewHolder<HeaderView>, item: LocationItem) {
        holder.view.setTitle(item.location.name)
    }
}
