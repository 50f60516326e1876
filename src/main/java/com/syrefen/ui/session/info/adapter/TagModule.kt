/*
 * Adapts TagItem entries into TagView rows, which are created in code and bound with the tag's
 * color and name.
 */
package com.syrefen.ui.session.info.adapter

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

internal class TagModule(clickAction: (TagItem, Int) -> Unit) : AdapterModule<SimpleViewHolder<TagView>, TagItem>(clickAction) {

    /**
     * Rows match by serverId, so a renamed or recolored tag rebinds in place.
     */
    override fun areItemsTheSame(oldItem: TagItem, newItem: TagItem) = oldItem.tag.serverId == newItem.tag.serverId

    override fun areContentsTheSame(oldItem: TagItem, newItem: TagItem) = oldItem == newItem

    override fun createViewHolder(parent: ViewGroup) =
        TagView(parent.context).let(::SimpleViewHolder)

    override fun bindItem(holder: SimpleViewHolder<TagView>, item: TagItem) = holder.view.run {
        setColor(item.tag.color)
        setName(item.tag.name)
    }

}
