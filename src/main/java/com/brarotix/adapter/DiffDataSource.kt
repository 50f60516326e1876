/*
 * Supplies adapter items from an AsyncListDiffer, so submitted lists are diffed in the background
 * and changes reach the adapter as granular notifications. attachAdapter must run before any other
 * call, since both lateinit fields are set only there, and the diff callback forwards every
 * comparison to the adapter.
 */
package com.brarotix.adapter

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class DiffDataSource<I : ModularItem> : ModularAdapter.DataSource<I> {
    // List differ related stuff
    private val differConfig = AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<I>() {
        override fun areContentsTheSame(oldItem: I, newItem: I): Boolean =
            adapter.areContentsTheSame(oldItem, newItem)

        override fun areItemsTheSame(oldItem: I, newItem: I): Boolean =
            adapter.areItemsTheSame(oldItem, newItem)

        override fun getChangePayload(oldItem: I, newItem: I): Any? =
            adapter.getChangePayload(oldItem, newItem)
    }).build()

    private lateinit var adapter: ModularAdapter<*, I>
    private lateinit var differ: AsyncListDiffer<I>


    override val items: List<I>
        get() = differ.currentList

    override fun <VH : RecyclerView.ViewHolder> attachAdapter(adapter: ModularAdapter<VH, I>) {
        this.adapter = adapter
        this.differ = AsyncListDiffer(AdapterListUpdateCallback(adapter), differConfig)
    }

    // Requests to move item will not be delivered to the difflist
    fun moveItemUnsupported(from: Int, to: Int): Nothing =
        throw UnsupportedOperationException("Item movements are not supported by the DiffDataSource")

    /**
     * Always throws, so drag reordering cannot be used with this source.
     */
    override fun moveItem(from: Int, to: Int): Unit = moveItemUnsupported(from, to)

    override fun submitItems(items: List<I>, completion: () -> Unit) {
        // completion runs once the new list is committed, and items and getItem keep returning the
        // previous list until then.
        differ.submitList(items, completion)
    }

    fun replaceItems(items: List<I>) {
        differ.submitList(items)
    }

    override fun getItem(position: Int): I = differ.currentList[position]

    override fun getItemCount(): Int = differ.currentList.size
}
