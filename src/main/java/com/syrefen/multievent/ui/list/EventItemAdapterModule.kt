/*
 * Inflates the event row layout as an EventItemView and passes each EventItem to it through
 * setEvent. Rows are matched by id and rebound only when data class equality fails, so a change to
 * any field triggers a rebind.
 */
package com.syrefen.multievent.ui.list

import viewholder.BindingViewHolder as TypedViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import res.AppResources

internal class EventItemAdapterModule(
    clickAction: (EventItem, Int) -> Unit
) : AdapterModule<TypedViewHolder<EventItemView>, EventItem>(clickAction) {

    override fun areContentsTheSame(oldItem: EventItem, newItem: EventItem) = oldItem == newItem

    override fun areItemsTheSame(oldItem: EventItem, newItem: EventItem) = oldItem.id == newItem.id

    override fun bindItem(holder: TypedViewHolder<EventItemView>, item: EventItem) {
        holder.binding.setEvent(item)
    }

    override fun createViewHolder(parent: ViewGroup) =
        TypedViewHolder<EventItemView>(
            LayoutInflater.from(parent.context)
                .inflate(AppResources.layout.eventItem, parent, false) as EventItemView
        )
}
