/*
 * Shows image items at their own aspect ratio, matching items by id. Each bind waits for the
 * view's next pre-draw. It then derives the height from the measured width and the item's size,
 * and loads the image at exactly that size.
 */
package com.syrefen.catalogs.catalog.module

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import app.ui.binding3.IconFrameBinding
import resources.AppDrawables

class ImageModule(
	clickAction: (SubcatalogItem.ImageItem, Int) -> Unit
) : AdapterModule<BindingViewHolder<IconFrameBinding>, SubcatalogItem.ImageItem>(clickAction) {

	override fun areItemsTheSame(oldItem: SubcatalogItem.ImageItem, newItem: SubcatalogItem.ImageItem): Boolean = oldItem.id == newItem.id

	override fun areContentsTheSame(oldItem: SubcatalogItem.ImageItem, newItem: SubcatalogItem.ImageItem): Boolean = oldItem == newItem

	override fun createViewHolder(parent: ViewGroup): BindingViewHolder<IconFrameBinding> =
		BindingViewHolder(
			IconFrameBinding.inflate(
				LayoutInflater.from(parent.context)
			)
		)

	override fun bindItem(holder: BindingViewHolder<IconFrameBinding>, item: SubcatalogItem.ImageItem): Unit = holder.binding.run {
		// Once the view is measured, scale its height to keep the image's aspect ratio
		icon.doOnPreDraw {
			// Example: a 1000 by 500 image in a view 300 pixels wide gives a factor of 0.3 and a
			// height of 150.
			val widthFactor = icon.width.toFloat() / item.width
			// toInt truncates, so a computed 150.9 becomes 150.
			val height = (item.height * widthFactor).toInt()

			icon.layoutParams = (icon.layoutParams as ViewGroup.LayoutParams).apply {
				this.height = height
			}

			// The measured width and the derived height are passed so the image is requested at
			// its displayed size. Center crop is off because the view already matches the image's
			// ratio.
			icon.loadImage(
				url = item.image,
				placeholderRes = AppDrawables.fallback,
				centerCrop = false,
				width = icon.width,
				height = height
			)
		}
	}
}
