/*
 * Binds poll Items to inflated icon-and-text rows and hands the click action to AdapterModule.
 * Rows count as the same item when their ids match. Their contents count as unchanged only when
 * the data class equality over id, name and icon holds.
 */
package com.syrefen.polls.ui.polls

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.IconTextItemBinding
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

class PollsAdapter(clickAction: (Item, Int) -> Unit)
    : AdapterModule<BindingViewHolder<IconTextItemBinding>, Item>(clickAction) {

    /**
     * Inflates with the single-argument binding call, so no parent is passed, then wraps the
     * binding in BindingViewHolder.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<IconTextItemBinding> =
        parent.context
            .let(LayoutInflater::from)
            .let(IconTextItemBinding::inflate)
            .let(::BindingViewHolder)

    override fun bindItem(holder: BindingViewHolder<IconTextItemBinding>, item: Item) {
        holder.binding.textView.text = item.name
        holder.binding.iconView.setImageResource(item.icon)
    }

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem == newItem
}
