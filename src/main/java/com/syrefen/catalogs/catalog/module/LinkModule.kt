/*
 * Shows link items as a fixed, tinted icon beside the link name. The icon and its tint are set
 * once, when a holder is created, so bindItem only updates the text. Items match by id and are
 * rebound when any field differs.
 */
package com.syrefen.catalogs.catalog.module

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import app.ui.binding3.IconTextItemBinding
import resources.AppDrawables
import resources.ColorAttrs
import app.ui.util.resolveAttributeResId

class LinkModule(
	clickAction: (LinkItem, Int) -> Unit
) : AdapterModule<BindingViewHolder<IconTextItemBinding>, LinkItem>(clickAction) {

	override fun areItemsTheSame(oldItem: LinkItem, newItem: LinkItem): Boolean = oldItem.id == newItem.id

	override fun areContentsTheSame(oldItem: LinkItem, newItem: LinkItem): Boolean = oldItem == newItem

	override fun createViewHolder(parent: ViewGroup): BindingViewHolder<IconTextItemBinding> =
		BindingViewHolder(
			IconTextItemBinding.inflate(
				LayoutInflater.from(parent.context)
			).apply {
				icon.setImageResource(AppDrawables.icon)
				// The tint attribute is resolved to a resource id in the parent's theme, then
				// loaded as a color state list. A missing list throws an exception instead of
				// leaving the icon untinted.
				val colorId = resolveAttributeResId(parent.context, ColorAttrs.tint)
				ImageViewCompat.setImageTintList(
					icon,
					ContextCompat.getColorStateList(parent.context, colorId)
						?: throw NoSuchElementException("ColorStateList for id = $colorId not found")
				)
			}
		)

	override fun bindItem(holder: BindingViewHolder<IconTextItemBinding>, item: LinkItem) = holder.binding.run {
		text.text = item.name
	}
}
