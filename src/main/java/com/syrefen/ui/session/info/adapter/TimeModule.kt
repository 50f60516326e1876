package com.syrefen.ui.session.info.adapter

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.BindingViewHolder

class TimeModule : AdapterModule<BindingViewHolder<TimeView>, TimeItem>() {

    /**
     * Any two time items match here, whatever their text. The full equality check below is what
     * tells them apart.
     */
    override fun d(oldItem: TimeItem, newItem: TimeItem) = true

    override fun c(oldItem: TimeItem, newItem: TimeItem) = oldItem == newItem

    override fun k(parent: ViewGroup) =
        TimeView(parent.context).let(::BindingViewHolder)

    override fun i(holder: BindingViewHolder<TimeView>, item: TimeItem) =
        holder.containerView.setTime(item.time)

}
