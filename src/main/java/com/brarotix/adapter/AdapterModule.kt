/*
 * Describes a module that handles one ModularItem subclass within an adapter: it creates and binds
 * its view holders, answers diff questions for its items, and receives recycle, attach and detach
 * hooks.
 */
package com.brarotix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class AdapterModule<VH : RecyclerView.ViewHolder, I : ModularItem>(
    val onItemClick: ((I, Int) -> Unit)? = null,
    val onItemLongClick: ((I, Int) -> Unit)? = null
) {
    /**
     * Resolved on first access by reflection over the subclass's superclass type arguments.
     */
    open val itemType: Class<I> by lazy { getGenericType<I>() }

    abstract fun createViewHolder(parent: ViewGroup): VH

    abstract fun bindItem(holder: VH, item: I)

    open fun areContentsTheSame(oldItem: I, newItem: I): Boolean = false

    open fun areItemsTheSame(oldItem: I, newItem: I): Boolean = false

    open fun getChangePayload(oldItem: I, newItem: I): Any? = null

    open fun bindWithPayloads(holder: VH, item: I, payloads: List<Any?>) {
        bindItem(holder, item)
    }

    open fun onViewRecycled(holder: VH) {
    }

    open fun onViewAttached(holder: VH) {
    }

    open fun onViewDetached(holder: VH) {
    }
}
