package com.syrefen.meetings.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import viewholder.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import res.LayoutRes

/**
 * Adapter module for the placeholder row, which carries no data to bind.
 */
internal class MeetingModule(clickAction: (PlaceholderItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<View>, PlaceholderItem>(clickAction) {

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun createViewHolder(parent: ViewGroup) =
        BindingViewHolder<View>(
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_meetings_placeholder, parent, false)
        )

    override fun bindItem(holder: BindingViewHolder<View>, item: PlaceholderItem) = Unit

    /**
     * PlaceholderItem is a single object, so any two are the same item with unchanged content.
     */
    override fun areItemsTheSame(oldItem: PlaceholderItem, newItem: PlaceholderItem) = true

    override fun areContentsTheSame(oldItem: PlaceholderItem, newItem: PlaceholderItem) = true
}
