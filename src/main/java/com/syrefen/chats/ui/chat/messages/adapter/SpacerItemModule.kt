package com.syrefen.chats.ui.chat.messages.adapter

import android.view.ViewGroup

import com.brarotix.adapter.AdapterModule

import viewholder.SimpleViewHolder

class SpacerItemModule : AdapterModule<SimpleViewHolder<PlainTextView>, SpacerItem>() {

    override val itemType: Class<SpacerItem> = SpacerItem::class.java

    /**
     * The spacer reuses PlainTextView with no text set. ItemOffsetDecoration gives it, and the
     * item after it, a 16dp bottom offset.
     */
    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<PlainTextView> {
        return SimpleViewHolder(PlainTextView(parent.context))
    }

    override fun bindItem(viewHolder: SimpleViewHolder<PlainTextView>, item: SpacerItem) {
        // Nothing to bind.
    }

    override fun areItemsTheSame(oldItem: SpacerItem, newItem: SpacerItem): Boolean {
        // SpacerItem is a single object, so we always return true.
        return true
    }

    override fun areContentsTheSame(oldItem: SpacerItem, newItem: SpacerItem): Boolean {
        // SpacerItem is a single object, so we always return true.
        return true
    }

}
