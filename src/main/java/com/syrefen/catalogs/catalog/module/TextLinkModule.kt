/*
 * Binds TextItem rows as a line of text beside a fixed, theme-tinted icon. All icon work happens
 * once in createViewHolder, leaving bindItem to write only the name. Rows match by id and count as
 * unchanged when equals holds.
 */
package com.syrefen.catalogs.catalog.module

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.ui.binding3.IconTextItemBinding
import app.ui.res.AppDrawables
import app.ui.res.ColorAttrs
import app.ui.util.resolveAttributeResId
import com.syrefen.catalogs.catalog.module.CatalogLinkItem.TextItem
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import java.util.NoSuchElementException

class TextLinkModule(
    clickAction: (item: TextItem, extras: Int) -> Unit
) : AdapterModule<BindingViewHolder<IconTextItemBinding>, TextItem>(clickAction) {

    override fun createViewHolder(
        parent: ViewGroup
    ): BindingViewHolder<IconTextItemBinding> {

        val binding = IconTextItemBinding.inflate(LayoutInflater.from(parent.context))

        // One icon serves every TextItem, so it is set when the holder is made and bindItem never
        // touches it.
        binding.icon.setImageResource(AppDrawables.textItemIcon)

        // Tint the icon with the color list referenced by the theme attribute
        val colorRes = parent.context.resolveAttributeResId(ColorAttrs.iconTintColor)
        // If the resolved id has no color state list, creation fails with NoSuchElementException
        // carrying that id.
        val colorStateList = ContextCompat.getColorStateList(parent.context, colorRes)
            ?: throw NoSuchElementException("ColorStateList for id = $colorRes not found")
        // The tint goes through ImageViewCompat, so it is applied the same way on older platform
        // versions.
        ImageViewCompat.setImageTintList(binding.icon, colorStateList)

        return BindingViewHolder(binding)
    }

    override fun areItemsTheSame(
        oldItem: TextItem,
        newItem: TextItem
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: TextItem,
        newItem: TextItem
    ) = oldItem == newItem

    override fun bindItem(
        holder: BindingViewHolder<IconTextItemBinding>,
        item: TextItem
    ) {
        holder.binding.text.text = item.name
    }
}
