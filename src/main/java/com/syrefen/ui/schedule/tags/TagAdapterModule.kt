/*
 * Binds TagItem values into TagItemView rows for an AdapterModule list. Items are matched by id,
 * and their content is compared by name, color and selection. When only some fields differ,
 * getChangePayload packs one bit per changed field into an Int. bindWithPayloads reads those bits
 * and updates only the matching parts of the view instead of rebinding all three.
 */
package com.syrefen.ui.schedule.tags

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

class TagAdapterModule(clickAction: (item: TagItem, index: Int) -> Unit) :
    AdapterModule<SimpleViewHolder<TagItemView>, TagItem>(clickAction) {

    override fun areItemsTheSame(old: TagItem, new: TagItem): Boolean = old.id == new.id

    override fun areContentsTheSame(old: TagItem, new: TagItem): Boolean = old.let {
        it.name == new.name && it.color == new.color && it.isSelected == new.isSelected
    }

    /**
     * Every NOT_CHANGED constant is 0, so the result is the OR of the set bits and is never null;
     * for example, a new color plus a new selection gives 2 or 4 = 6.
     */
    override fun getChangePayload(old: TagItem, new: TagItem): Int? = 0 or
            (if (old.name != new.name) CHANGED else NOT_CHANGED) or
            (if (old.color != new.color) CHANGED_2 else NOT_CHANGED_2) or
            (if (old.isSelected != new.isSelected) CHANGED_SEL2 else NOT_CHANGED_SEL)

    override fun bindItem(holder: SimpleViewHolder<TagItemView>, item: TagItem): Unit = holder.view.run {
        setColor(item.color)
        setName(item.name)
        setSelected(item.isSelected)
    }

    override fun bindWithPayloads(
        holder: SimpleViewHolder<TagItemView>,
        item: TagItem,
        payloads: List<Any?>,
    ): Unit = payloads.forEach {
        // Payloads must be Ints produced by getChangePayload, or this cast throws.
        val value = it as Int
        // Each payload is checked bit by bit, so several queued payloads can each refresh
        // different fields of the same row.
        if (value and CHANGED == CHANGED) holder.view.setName(item.name)
        if (value and CHANGED_2 == CHANGED_2) holder.view.setColor(item.color)
        if (value and CHANGED_SEL2 == CHANGED_SEL2) holder.view.setSelected(item.isSelected)
    }

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<TagItemView> = SimpleViewHolder(TagItemView(parent.context))

    private companion object {
        const val CHANGED = 1 shl 0
        const val NOT_CHANGED = 0

        const val CHANGED_2 = 1 shl 1
        const val NOT_CHANGED_2 = 0

        const val CHANGED_SEL2 = 1 shl 2
        const val NOT_CHANGED_SEL = 0
    }
}
