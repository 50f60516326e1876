/*
 * Shows NamedItem values as icon-and-text rows. The fixed icon and its tint go on in
 * createViewHolder, so bindItem only writes the name. Rows match by id and count as unchanged when
 * equals holds for both id and name.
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
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import java.util.NoSuchElementException

/**
 * Same tinting setup as TextLinkModule, with a different icon. It is done once per holder, at
 * creation.
 */
class NamedModule(
    clickAction: (item: NamedItem, extras: Int) -> Unit
) : AdapterModule<BindingViewHolder<IconTextItemBinding>, NamedItem>(clickAction) {
    override fun createViewHolder(
        parent: ViewGroup
    ): BindingViewHolder<IconTextItemBinding> {

        val binding = IconTextItemBinding.inflate(LayoutInflater.from(parent.context))

        // Every NamedItem uses the same icon resource, so it is set here and not on each bind.
        binding.icon.setImageResource(AppDrawables.namedItemIcon)

        // Tint the icon with the color list referenced by the theme attribute
        val colorRes = parent.context.resolveAttributeResId(ColorAttrs.iconTintColor)
        // If the resolved id has no color state list, creation stops with NoSuchElementException
        // naming that id.
        val colorStateList = ContextCompat.getColorStateList(parent.context, colorRes)
            ?: throw NoSuchElementException("ColorStateList for id = $colorRes not found")
        ImageViewCompat.setImageTintList(binding.icon, colorStateList)

        return BindingViewHolder(binding)
    }

    override fun areItemsTheSame(
        oldItem: NamedItem,
        newItem: NamedItem
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: NamedItem,
        newItem: NamedItem
    ) = oldItem == newItem

    override fun bindItem(
        holder: BindingViewHolder<IconTextItemBinding>,
        item: NamedItem
    ) {
        // Only the text changes between items. The icon and tint stay as set at creation.
        holder.binding.text.text = item.name
    }
}
