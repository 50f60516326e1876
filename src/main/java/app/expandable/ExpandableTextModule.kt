/*
 * Adapter module that creates ExpandableTextHolder views and binds ExpandableTextItem text into
 * them. One expanded flag per module instance is shared by every holder it binds, so a toggle tap
 * changes how later binds show all items.
 */
package app.expandable

import databinding.ExpandableTextBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule

class ExpandableTextModule : AdapterModule<ExpandableTextHolder, ExpandableTextItem>() {

    /**
     * Flipped on each toggle tap and applied without animation on every bind.
     */
    private var expanded = false

    override fun createViewHolder(parent: ViewGroup): ExpandableTextHolder {

        val context = parent.context

        val binding = ExpandableTextBinding
            .inflate(LayoutInflater.from(context))

        return ExpandableTextHolder(binding)
    }

    /**
     * Items match through equals, which compares keys only. areContentsTheSame compares the
     * text.
     */
    override fun areItemsTheSame(oldItem: ExpandableTextItem, newItem: ExpandableTextItem): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: ExpandableTextItem, newItem: ExpandableTextItem): Boolean = oldItem.text == newItem.text

    override fun bindItem(holder: ExpandableTextHolder, item: ExpandableTextItem) {

        // Runs before setDescription because the line limit it sets decides which measuring path
        // setDescription takes.
        holder.controller.setExpanded(expanded, false)

        holder.controller.setDescription(item.text)

        holder.binding.toggle.setOnClickListener { onToggleClicked(holder, it) }
    }

    private fun onToggleClicked(holder: ExpandableTextHolder, view: View) {

        if (!expanded) {
            holder.controller.setExpanded(true, true)
        } else {
            holder.controller.setExpanded(false, true)
        }

        expanded = !expanded
    }
}
