/*
 * Shows DateItem rows as a ThemedTextView whose text is the item's dateText. Rows match by
 * data-class equality, which means equal dateText, so contents always count as the same: the only
 * field has already decided identity, and a changed text appears as a different row.
 */
package com.syrefen.chats.ui.chat.messages.adapter

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

internal class DateModule : AdapterModule<SimpleViewHolder<ThemedTextView>, DateItem>() {

    override val itemType: Class<DateItem> = DateItem::class.java

    override fun areContentsTheSame(oldItem: DateItem, newItem: DateItem): Boolean {
        return true
    }

    override fun areItemsTheSame(oldItem: DateItem, newItem: DateItem): Boolean {
        return oldItem == newItem
    }

    override fun bindItem(holder: SimpleViewHolder<ThemedTextView>, item: DateItem) {
        holder.view.textView.text = item.dateText
    }

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<ThemedTextView> {
        return SimpleViewHolder(ThemedTextView(parent.context))
    }
}
