package com.syrefen.chats.ui.chat.messages.adapter

import android.view.ViewGroup

import com.brarotix.adapter.AdapterModule

import com.syrefen.recyclerview.BindingViewHolder

class SpacerItemModule : AdapterModule<BindingViewHolder<PlainTextView>, SpacerItem>() {

    override fun g(): Class<SpacerItem> = SpacerItem::class.java

    /**
     * The spacer reuses PlainTextView with no text set. ItemOffsetDecoration gives it, and the
     * item after it, a 16dp bottom offset.
     */
    override fun k(parent: ViewGroup): BindingViewHolder<PlainTextView> {
        return BindingViewHolder(PlainTextView(parent.context))
    }

    override fun i(viewHolder: BindingViewHolder<PlainTextView>, item: SpacerItem) {
        // Nothing to bind.
    }

    override fun d(oldItem: SpacerItem, newItem: SpacerItem): Boolean {
        // SpacerItem is a single object, so we always return true.
        return true
    }

    override fun c(oldItem: SpacerItem, newItem: SpacerItem): Boolean {
        // SpacerItem is a single object, so we always return true.
        return true
    }

}
