/*
 * Module for blank vertical gaps: each SpaceItem becomes a Space view whose minimum height is its
 * resolved dimension.
 */
package app.expandable

import android.view.ViewGroup
import android.widget.Space
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

class SpaceModule : AdapterModule<SimpleViewHolder<Space>, SpaceItem>() {

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<Space> = SimpleViewHolder(Space(parent.context))

    override fun areItemsTheSame(oldItem: SpaceItem, newItem: SpaceItem): Boolean = oldItem == newItem

    /**
     * An item's only content is its size, which already decides item identity, so matched items
     * never differ.
     */
    override fun areContentsTheSame(oldItem: SpaceItem, newItem: SpaceItem): Boolean = true

    override fun bindItem(holder: SimpleViewHolder<Space>, item: SpaceItem) {

        holder.view.minimumHeight = item.resolvePixelSize(holder.view.context)
    }
}
