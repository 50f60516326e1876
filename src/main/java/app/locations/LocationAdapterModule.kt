/*
 * Binds Location items to LocationItemView rows and matches items by id. Changes are described as
 * a bit mask, so a partial rebind touches only the name or only the selection. A full bind sets
 * both.
 */
package app.locations

import android.view.ViewGroup
import com.syrefen.meetings.ui.locations.list.Location
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

/**
 * A list item adapter for location items.
 */
class LocationAdapterModule(

    clickAction: (Location, Int) -> Unit

) : AdapterModule<SimpleViewHolder<LocationItemView>, Location>(clickAction) {

    override fun areItemsTheSame(oldItem: Location, newItem: Location) = oldItem.id == newItem.id

    /**
     * Only the name and the selection are compared, so a change in any other field causes no
     * rebind.
     */
    override fun areContentsTheSame(oldItem: Location, newItem: Location) =
        oldItem.name == newItem.name && oldItem.isSelected == newItem.isSelected

    // Payload bit 1 marks a changed name, bit 2 a changed selection
    override fun getChangePayload(oldItem: Location, newItem: Location) =
        (if (oldItem.name != newItem.name) 1 else 0) or (if (oldItem.isSelected != newItem.isSelected) 2 else 0)

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<LocationItemView> {

        with (parent.context) {

            val view = LocationItemView(this)

            return SimpleViewHolder(view)
        }
    }

    override fun bindItem(holder: SimpleViewHolder<LocationItemView>, item: Location) {

        holder.view.setName(item.name)
        holder.view.setSelected(item.isSelected)
    }

    override fun bindWithPayloads(holder: SimpleViewHolder<LocationItemView>, item: Location, payloads: List<Any?>) {

        for (change in payloads) {

            // Each payload must be an Int mask from getChangePayload; a mask of 3 updates both the
            // name and the selection.
            val mask = change as Int

            if (mask and 1 == 1) {

                holder.view.setName(item.name)
            }

            if (mask and 2 == 2) {

                holder.view.setSelected(item.isSelected)
            }
        }
    }
}
