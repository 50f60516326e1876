/*
 * Runs a RecyclerView from registered modules and a pluggable data source. getItemViewType maps
 * each item to the index of the first module whose itemType matches. Creating, binding, recycling,
 * attaching and detaching a holder all go to the module at its view type. Click listeners are set
 * on every bind, the diff helpers compare items only within one module, and swipes go to modules
 * that are ItemBinderCompat.
 */
package com.brarotix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemBinderCompat

/**
 * A RecyclerView adapter whose items come from a [DataSource] and whose views are built and bound
 * by [AdapterModule]s: the index of an item's module is its view type.
 */
open class ModularAdapter<VH : RecyclerView.ViewHolder, I : ModularItem> : RecyclerView.Adapter<VH>() {

    interface DataSource<I : ModularItem> {

        val items: List<I>

        fun <VH : RecyclerView.ViewHolder> attachAdapter(adapter: ModularAdapter<VH, I>)

        fun moveItem(from: Int, to: Int)

        fun submitItems(items: List<I>, completion: () -> Unit)

        fun getItem(position: Int): I

        fun getItemCount(): Int
    }

    /**
     * Modules are only appended, so an index, which is also a view type, keeps meaning the same
     * module. A module for a supertype that is added first takes the items of any narrower module
     * added after it.
     */
    private val modules = ArrayList<AdapterModule<VH, I>>()

    private var dataSource: DataSource<I>? = null

    @Suppress("UNCHECKED_CAST")
    fun addModule(module: AdapterModule<*, *>) {
        modules.add(module as AdapterModule<VH, I>)
    }

    /**
     * The source is told about this adapter first, and then the whole list is redrawn from it.
     */
    fun setDataSource(dataSource: DataSource<I>) {
        this.dataSource = dataSource
        dataSource.attachAdapter(this)
        notifyDataSetChanged()
    }

    private fun moduleIndex(item: I): Int {
        val index = modules.indexOfFirst { it.itemType.isInstance(item) }
        if (index < 0) throw IllegalStateException("No module for ${item.javaClass.name}")
        return index
    }

    private fun moduleOf(holder: VH) = modules[holder.itemViewType]

    /**
     * Calling this before setDataSource throws; getItemCount gives 0 without a source, so
     * RecyclerView asks for no item in that case.
     */
    private fun getItem(position: Int): I = dataSource!!.getItem(position)

    override fun getItemCount(): Int = dataSource?.getItemCount() ?: 0

    override fun getItemViewType(position: Int): Int = moduleIndex(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = modules[viewType].createViewHolder(parent)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val module = moduleOf(holder)
        bindListeners(module, holder)
        module.bindItem(holder, getItem(position))
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // RecyclerView passes an empty list for a full bind, so only real payloads reach
        // bindWithPayloads.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val module = moduleOf(holder)
            bindListeners(module, holder)
            module.bindWithPayloads(holder, getItem(position), payloads)
        }
    }

    private fun bindListeners(module: AdapterModule<VH, I>, holder: VH) {
        module.onItemClick?.let { onClick ->
            holder.itemView.setOnClickListener {
                // The position is read at click time, not bind time, so an item that has moved
                // since binding still gives its current position. NO_POSITION (-1), as while the
                // item is being removed, drops the click.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onClick(getItem(position), position)
            }
        }
        module.onItemLongClick?.let { onLongClick ->
            holder.itemView.setOnLongClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onLongClick(getItem(position), position)
                // The long click counts as consumed only when it reached the callback.
                position != RecyclerView.NO_POSITION
            }
        }
    }

    override fun onViewRecycled(holder: VH) {
        moduleOf(holder).onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: VH) {
        moduleOf(holder).onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        moduleOf(holder).onViewDetached(holder)
    }

    /**
     * Items of different modules are never the same.
     */
    fun areItemsTheSame(oldItem: I, newItem: I): Boolean {
        // An old item of module 0 and a new one of module 1 give false without asking either
        // module.
        val index = moduleIndex(oldItem)
        return index == moduleIndex(newItem) && modules[index].areItemsTheSame(oldItem, newItem)
    }

    fun areContentsTheSame(oldItem: I, newItem: I): Boolean {
        val index = moduleIndex(oldItem)
        return index == moduleIndex(newItem) && modules[index].areContentsTheSame(oldItem, newItem)
    }

    fun getChangePayload(oldItem: I, newItem: I): Any? {
        val index = moduleIndex(oldItem)
        return if (index == moduleIndex(newItem)) modules[index].getChangePayload(oldItem, newItem) else null
    }

    /**
     * No item can be dragged unless a subclass says so; an item is swiped in the directions its module gives
     * as an [ItemBinderCompat] (its layoutRes holds ItemTouchHelper's direction flags, as SingleChatModule's 12 = LEFT or RIGHT).
     */
    open fun getDragFlags(position: Int): Int = 0

    open fun getSwipeFlags(position: Int): Int = (modules[moduleIndex(getItem(position))] as? ItemBinderCompat<*>)?.layoutRes ?: 0

    open fun moveItem(from: Int, to: Int): Boolean {
        // The data source's moveItem returns Unit, so the elvis falls through to return false only
        // when there is no data source.
        dataSource?.moveItem(from, to) ?: return false
        return true
    }

    /** A swiped item goes to its module's bindItem(item, position, direction). */
    @Suppress("UNCHECKED_CAST")
    open fun swipeItem(position: Int, direction: Int) {
        if (position == RecyclerView.NO_POSITION) return
        (modules[moduleIndex(getItem(position))] as? ItemBinderCompat<I>)?.bindItem(getItem(position), position, direction)
    }
}
