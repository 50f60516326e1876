/*
 * Binds TextImageItem rows that show a name beside an image whose size comes from the item. Each
 * bind rewrites the icon's layout size, then loads the image at that size without center crop.
 * Rows match by id and are checked for changes with equals.
 */
package com.syrefen.catalogs.catalog.module

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding3.IconTextRowBinding
import app.ui.res.AppDrawables
import com.syrefen.catalogs.catalog.module.CatalogLinkItem.TextImageItem
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule

class TextImageLinkModule(
    clickAction: (item: TextImageItem, extras: Int) -> Unit
) : AdapterModule<BindingViewHolder<IconTextRowBinding>, TextImageItem>(clickAction) {

    override fun createViewHolder(
        parent: ViewGroup
    ): BindingViewHolder<IconTextRowBinding> {

        val binding = IconTextRowBinding.inflate(LayoutInflater.from(parent.context))

        return BindingViewHolder(binding)
    }

    override fun areItemsTheSame(
        oldItem: TextImageItem,
        newItem: TextImageItem
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: TextImageItem,
        newItem: TextImageItem
    ) = oldItem == newItem

    override fun bindItem(
        holder: BindingViewHolder<IconTextRowBinding>,
        item: TextImageItem
    ) {

        val binding = holder.binding

        binding.text.text = item.name

        // The icon takes the image's own size
        val layoutParams = binding.icon.layoutParams!!

        layoutParams.width = item.width
        layoutParams.height = item.height

        // Setting the params again makes the view apply the new size. For width 48 and height 32,
        // the icon lays out at 48 by 32 and the loader gets the same two values.
        binding.icon.layoutParams = layoutParams

        binding.icon.loadImage(
            item.image, AppDrawables.iconPlaceholder,
            centerCrop = false,
            width = item.width, height = item.height
        )
    }
}
