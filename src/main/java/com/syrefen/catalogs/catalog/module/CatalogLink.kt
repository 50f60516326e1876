/*
 * Holds the adapter module that shows YouTube link items as a masked preview image with a title.
 * Items match by id and are redrawn when any field differs. Each bind sets the title, shows the
 * icon and starts loading the preview.
 */
package com.syrefen.catalogs.catalog.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import app.ui.binding3.MaskedIconBinding

class CatalogLink {

	class YoutubeModule(
		clickAction: (CatalogLinkItem.YoutubeItem, Int) -> Unit
	) : AdapterModule<BindingViewHolder<MaskedIconBinding>, CatalogLinkItem.YoutubeItem>(clickAction) {

		override fun areItemsTheSame(oldItem: CatalogLinkItem.YoutubeItem, newItem: CatalogLinkItem.YoutubeItem): Boolean = oldItem.id == newItem.id

		override fun areContentsTheSame(oldItem: CatalogLinkItem.YoutubeItem, newItem: CatalogLinkItem.YoutubeItem): Boolean = oldItem == newItem

		/**
		 * The layout is inflated without a parent, so the layout params on its root are not
		 * applied.
		 */
		override fun createViewHolder(parent: ViewGroup): BindingViewHolder<MaskedIconBinding> =
			BindingViewHolder(
				MaskedIconBinding.inflate(
					LayoutInflater.from(parent.context)
				)
			)

		/**
		 * The item's title and preview are set on every bind. The icon is made VISIBLE on each bind
		 * and set GONE inside the loadImage lambda.
		 */
		override fun bindItem(holder: BindingViewHolder<MaskedIconBinding>, item: CatalogLinkItem.YoutubeItem): Unit = holder.binding.run {
			text.text = item.title
			// The icon is reset before loading, so a holder recycled from an item whose icon was
			// hidden shows the icon again.
			icon.visibility = View.VISIBLE
			icon.loadImage(item.preview) { it.visibility = View.GONE }
		}
	}
}
