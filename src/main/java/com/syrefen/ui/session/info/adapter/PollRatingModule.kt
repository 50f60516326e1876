/*
 * Supplies adapter modules for the two poll rating rows; both share one sealed base that inflates
 * a fixed layout chosen by the subclass and binds nothing, and each subclass only picks its layout
 * and its item class.
 */
package com.syrefen.ui.session.info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import resources.LayoutIds
import viewholder.SimpleViewHolder

sealed class PollRatingModule<T : PollRating>(private val layoutRes: Int, clickAction: (T, Int) -> Unit) :
    AdapterModule<SimpleViewHolder<View>, T>(clickAction) {

    /**
     * Both checks use data class equality on pollId, so a row with the same poll id never rebinds.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<View> {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false returns the inflated view itself, unattached, with layout params taken
        // from parent.
        val contentView = inflater.inflate(layoutRes, parent, false)
            ?: throw NullPointerException("null cannot be cast to non-null type T of dalbezo.core.view.LayoutInflaterKt.inflateView")
        return SimpleViewHolder(contentView)
    }

    // The poll rows use a static layout, so there is nothing to bind
    override fun bindItem(holder: SimpleViewHolder<View>, item: T) {
    }

    class RatedModule(clickAction: (PollRating.RatedItem, Int) -> Unit) :
        PollRatingModule<PollRating.RatedItem>(LayoutIds.ratedPoll, clickAction) {

        override val itemType: Class<PollRating.RatedItem> get() = PollRating.RatedItem::class.java

    }

    class NotRatedModule(clickAction: (PollRating.NotRatedItem, Int) -> Unit) :
        PollRatingModule<PollRating.NotRatedItem>(LayoutIds.notRatedPoll, clickAction) {

        override val itemType: Class<PollRating.NotRatedItem> get() = PollRating.NotRatedItem::class.java

    }

}
