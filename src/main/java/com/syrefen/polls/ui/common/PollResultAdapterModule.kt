/*
 * Shows ResultItems as close cards and rebinds only the fields that changed. getChangePayload
 * packs the differences into bit flags, bindWithPayloads applies each flag to the matching setter,
 * and bindItem sets all four fields.
 */
package com.syrefen.polls.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.CloseCardBinding
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

class PollResultAdapterModule : AdapterModule<BindingViewHolder<CloseCardBinding>, ResultItem>() {

    // Bit flags of the changed fields: 1 header, 2 text, 4 icon, 8 color
    override fun getChangePayload(oldItem: ResultItem, newItem: ResultItem): Any? = 0 or
            (if (oldItem.header != newItem.header) 1 else 0) or
            (if (oldItem.text != newItem.text) 2 else 0) or
            (if (oldItem.icon != newItem.icon) 4 else 0) or
            (if (oldItem.color != newItem.color) 8 else 0)

    /**
     * Any two items count as the same row, so a change arrives as an in-place update carrying a
     * payload, never as a remove plus insert.
     */
    override fun areItemsTheSame(oldItem: ResultItem, newItem: ResultItem): Boolean = true

    override fun areContentsTheSame(
        oldItem: ResultItem,
        newItem: ResultItem
    ): Boolean = oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<CloseCardBinding> =
        LayoutInflater.from(parent.context).let {
            CloseCardBinding.inflate(it, parent, false)
        }.let(::BindingViewHolder)

    override fun bindItem(holder: BindingViewHolder<CloseCardBinding>, item: ResultItem) {
        holder.binding.apply {
            header(item.header)
            text(item.text)
            icon(item.icon)
            cardColor(item.color)
        }
    }

    /**
     * Every payload must be an Int from getChangePayload. For example, if header and color differ
     * the payload is 1 or 8 = 9, so header and cardColor run and text and icon stay untouched.
     */
    override fun bindWithPayloads(
        holder: BindingViewHolder<CloseCardBinding>,
        item: ResultItem,
        payloads: List<Any?>
    ) {
        holder.binding.apply {
            for (payload in payloads) {
                // Infix and binds tighter than ==, so this tests the masked bit. The as cast also
                // smart-casts payload to Int for the following checks.
                if (payload as Int and 1 == 1)
                    header(item.header)
                if (payload and 2 == 2)
                    text(item.text)
                if (payload and 4 == 4)
                    icon(item.icon)
                if (payload and 8 == 8)
                    cardColor(item.color)
            }
        }
    }
}
