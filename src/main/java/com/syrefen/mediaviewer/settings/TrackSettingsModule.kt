/*
 * Binds track choice rows into a title-and-check layout and hands each tap, with the tapped item
 * and its position, to the click action the owner supplies.
 */
package com.syrefen.mediaviewer.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrefen.mediaviewer.service.TrackOption
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import com.brarotix.adapter.ModularItem
import databinding.ItemCheckboxBinding

internal class TrackSettingsModule(
    clickAction: (TrackItem, Int) -> Unit,
) : AdapterModule<BindingViewHolder<ItemCheckboxBinding>, TrackSettingsModule.TrackItem>(clickAction) {
    override fun bindItem(holder: BindingViewHolder<ItemCheckboxBinding>, item: TrackItem) {
        holder.binding.checkbox.visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
        holder.binding.title.text = item.title
    }

    override fun createViewHolder(parent: ViewGroup) =
        BindingViewHolder(ItemCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The track defaults to null, so a row can exist without one, and click handlers must handle
     * that case.
     */
    class TrackItem(val title: String, val isChecked: Boolean, val track: TrackOption? = null) : ModularItem
}
