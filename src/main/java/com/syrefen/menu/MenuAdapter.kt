package com.syrefen.menu

import androidx.recyclerview.widget.RecyclerView
import com.brarotix.adapter.f_2
import com.brarotix.adapter.g_2
import menuitems.MenuEntry

class MenuAdapter(
    private val dataSource: f_2.a_2<g_2>
) : f_2<RecyclerView.ViewHolder, g_2>() {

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
            // Position -1 means the id is known but not yet located. setItems resolves it. A null
            // id keeps the current selection.
            selectedItem = SelectedItem(id, -1)
        }
    }

    fun setItems(items: List<g_2>) {
        dataSource.d(items) {
            // Positions can shift with the new list, so selection is found again by id. If the id
            // is gone, the selection is cleared.
            selectedItem?.let { selectItem(it.id) }
        }
    }

    fun selectItem(itemId: String) {
        val previousPosition = selectedItem?.position ?: -1
        val position = dataSource.a().indexOfFirst { (it as? MenuEntry)?.id == itemId }

        if (previousPosition != position) {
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
        // The activated state marks the selected row. Position -1 never matches a bound row.
        holder.itemView.isActivated = selectedItem?.position == position
    }
}
