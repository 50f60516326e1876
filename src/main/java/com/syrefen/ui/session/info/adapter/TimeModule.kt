/*
 * Adapts a TimeItem into a TimeView row that shows its text.
 */
package com.syrefen.ui.session.info.adapter

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

class TimeModule : AdapterModule<SimpleViewHolder<TimeView>, TimeItem>() {

    /**
     * Any two TimeItem entries count as the same row, so a new time text updates that row through
     * the content check.
     */
    override fun areItemsTheSame(oldItem: TimeItem, newItem: TimeItem) = true

    override fun areContentsTheSame(oldItem: TimeItem, newItem: TimeItem) = oldItem == newItem

    override fun createViewHolder(parent: ViewGroup) =
        TimeView(parent.context).let(::SimpleViewHolder)

    override fun bindItem(holder: SimpleViewHolder<TimeView>, item: TimeItem) =
        holder.view.setTime(item.time)

}
