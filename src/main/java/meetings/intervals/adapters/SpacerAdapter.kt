/*
 * Shows an inflated spacer TextView and binds nothing to it. Both diff callbacks return true, so
 * any spacer replaces any other without a rebind, and the click action is passed to AdapterModule
 * unchanged.
 */
package meetings.intervals.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.syrefen.meetings.ui.intervals.SpacerItem
import com.brarotix.adapter.AdapterModule
import resources.LayoutRes
import viewholder.SimpleViewHolder

/**
 * An adapter that shows a spacer.
 */
internal class SpacerAdapter(
    clickAction: (SpacerItem, Int) -> Unit
) : AdapterModule<SimpleViewHolder<TextView>, SpacerItem>(clickAction) {

    override fun areContentsTheSame(oldItem: SpacerItem, newItem: SpacerItem) = true

    override fun areItemsTheSame(oldItem: SpacerItem, newItem: SpacerItem) = true

    override fun bindItem(holder: SimpleViewHolder<TextView>, item: SpacerItem) = Unit

    /**
     * The cast throws ClassCastException if the spacer layout's root is not a TextView.
     */
    override fun createViewHolder(parent: ViewGroup) =
        SimpleViewHolder<TextView>(LayoutInflater.from(parent.context).inflate(
            LayoutRes.itemSpacer, parent, false) as TextView
        )
}
