/*
 * Binds text-only subcatalog items to a row by setting its label to the item name. Clicks go to
 * the supplied action, and rows are matched by id.
 */
package com.syrefen.catalogs.catalog.module

import app.ui.binding3.IconTextItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrefen.catalogs.catalog.module.SubcatalogItem.TextItem
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

class TextModule(clickAction: (TextItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<IconTextItemBinding>, TextItem>(clickAction) {
    override fun areContentsTheSame(oldItem: TextItem, newItem: TextItem) = oldItem == newItem

    /**
     * Equal ids mean the same row, so a name change is treated as an update of that row.
     */
    override fun areItemsTheSame(oldItem: TextItem, newItem: TextItem) = oldItem.id == newItem.id

    override fun bindItem(holder: BindingViewHolder<IconTextItemBinding>, item: TextItem) = with(holder.binding) {
        text.text = item.name
    }

    override fun createViewHolder(parent: ViewGroup) =
        BindingViewHolder(IconTextItemBinding.inflate(LayoutInflater.from(parent.context)))
}
