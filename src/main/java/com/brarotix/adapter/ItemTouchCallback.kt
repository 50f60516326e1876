/*
 * Bridges ItemTouchHelper gestures to the adapter: drag and swipe flags for each position come
 * from the adapter, and moves and swipes are forwarded by adapter position.
 */
package com.brarotix.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

open class ItemTouchCallback(
    private val adapter: ModularAdapter<*, *>
) : ItemTouchHelper.SimpleCallback(0, 0) {
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        holder: RecyclerView.ViewHolder
    ): Int {
        val position = holder.bindingAdapterPosition
        // A holder without a binding position falls back to the base SimpleCallback flags, which
        // are zero here.
        return if (position == RecyclerView.NO_POSITION) {
            super.getMovementFlags(recyclerView, holder)
        } else {
            makeMovementFlags(adapter.getDragFlags(position), adapter.getSwipeFlags(position))
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        from: RecyclerView.ViewHolder,
        to: RecyclerView.ViewHolder
    ): Boolean = adapter.moveItem(from.bindingAdapterPosition, to.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
        adapter.swipeItem(viewHolder.bindingAdapterPosition, i)
    }
}
