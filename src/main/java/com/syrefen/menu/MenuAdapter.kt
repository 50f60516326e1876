/*
 * Tracks one selected menu item by id and marks its row activated on bind. The id is resolved to a
 * position against the current list when selected and again after each setItems submission.
 */
package com.syrefen.menu

import androidx.recyclerview.widget.RecyclerView
import app.menu.items.MenuItem
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

class MenuAdapter(
    private val dataSource: ModularAdapter.DataSource<ModularItem>
) : ModularAdapter<RecyclerView.ViewHolder, ModularItem>() {

    private class SelectedItem(val id: String, val position: Int)

    private var selectedItem: SelectedItem? = null

    fun refreshSelection() {
        val selectedPosition = selectedItem?.position ?: -1

        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
    }

    fun getSelectedId(): String? {
        return selectedItem?.id
    }

    fun setSelectedId(id: String?) {
        if (id != null) {
            // Position -1 means the id is remembered but not yet located; a null id leaves any
            // selection unchanged.
            selectedItem = SelectedItem(id, -1)
        }
    }

    fun setItems(items: List<ModularItem>) {
        dataSource.submitItems(items) {
            selectedItem?.let { selectItem(it.id) }
        }
    }

    fun selectItem(itemId: String) {
        val previousPosition = selectedItem?.position ?: -1
        val position = dataSource.items.indexOfFirst { (it as? MenuItem)?.id == itemId }

        // Example: moving from row 2 to row 5 rebinds both rows, while an id not in the list
        // rebinds row 2 and clears the selection.
        if (previousPosition != position && previousPosition != -1) {
            notifyItemChanged(previousPosition)
        }

        if (position != -1) {
            selectedItem = SelectedItem(itemId, position)
            notifyItemChanged(position)
        }
        else {
            selectedItem = null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.isActivated = selectedItem?.position == position
    }
}
