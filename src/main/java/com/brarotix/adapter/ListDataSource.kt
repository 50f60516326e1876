/*
 * Keeps items in a plain ArrayList and notifies the attached adapter directly after each change,
 * so attachAdapter must be called before moveItem, submitItems or setItems.
 */
package com.brarotix.adapter

import androidx.recyclerview.widget.RecyclerView

class ListDataSource<I : ModularItem> : ModularAdapter.DataSource<I> {
    private val _items = ArrayList<I>()

    override val items: List<I>
        get() = _items

    private lateinit var adapter: RecyclerView.Adapter<*>

    override fun <VH : RecyclerView.ViewHolder> attachAdapter(adapter: ModularAdapter<VH, I>) {
        this.adapter = adapter
    }

    override fun moveItem(from: Int, to: Int) {
        // Removing and then inserting shifts the items in between, e.g. moving from 0 to 2 turns
        // [a,b,c] into [b,c,a].
        _items.add(to, _items.removeAt(from))
        adapter.notifyItemMoved(from, to)
    }

    override fun submitItems(items: List<I>, completion: () -> Unit) {
        setItems(items)
        completion()
    }

    fun setItems(items: List<I>) {
        _items.clear()
        _items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    override fun getItem(position: Int): I = _items[position]

    override fun getItemCount(): Int = _items.size

}
