/*
 * Binds text-and-image subcatalog items to a row with a label and an icon. The icon size comes
 * straight from the item rather than from layout, so the bind sets the layout params at once and
 * requests the image at that same size.
 */
package com.syrefen.catalogs.catalog.module

import app.ui.binding3.IconTextRowBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrefen.catalogs.catalog.module.SubcatalogItem.TextImageItem
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import resources.AppDrawables

class TextImageModule(clickAction: (TextImageItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<IconTextRowBinding>, TextImageItem>(clickAction) {
    override fun areContentsTheSame(oldItem: TextImageItem, newItem: TextImageItem) = oldItem == newItem

    /**
     * Rows match by id, so an item that keeps its id but changes its name is updated in place.
     */
    override fun areItemsTheSame(oldItem: TextImageItem, newItem: TextImageItem) = oldItem.id == newItem.id

    override fun bindItem(holder: BindingViewHolder<IconTextRowBinding>, item: TextImageItem) = with(holder.binding) {
        with(text) {
            this.text = item.name
        }
        with(icon) {
            // The item's width and height are applied as they are, with no scaling to the view.
            val lp = layoutParams
            lp.width = item.width
            lp.height = item.height
            layoutParams = lp

            loadImage(
                item.image,
                AppDrawables.iconPlaceholder,
                noFade = true,
                width = item.width,
                height = item.height
            )
        }
    }

    override fun createViewHolder(parent: ViewGroup) =
        BindingViewHolder(IconTextRowBinding.inflate(LayoutInflater.from(parent.context)))
}
