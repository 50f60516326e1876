package com.syrefen.ui.session.info.adapter

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.BindingViewHolder

class TimeModule : AdapterModule<BindingViewHolder<TimeView>, TimeItem>() {

    /**
     * Any two time items match here, whatever their text. The full equality check below is what
     * tells them apart.
     */
    override fun areItemsTheSame(oldItem: TimeItem, newItem: TimeItem) = true

    override fun areContentsTheSame(oldItem: TimeItem, newItem: TimeItem) = oldItem == newItem

    override fun createViewHolder(parent: ViewGroup) =
        TimeView(parent.context).let(::BindingViewHolder)

    override fun bindItem(holder: BindingViewHolder<TimeView>, item: TimeItem) =
        holder.containerView.setTime(item.time)

}
