/*
 * Binds sized catalog images into an icon frame and derives each row's height from the item's own
 * width and height, so the picture keeps its proportions. The work waits for pre-draw because the
 * view width is unknown until layout has run. The height is then set on the layout params before
 * the image is requested at that size.
 */
package com.syrefen.catalogs.catalog.module

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding3.IconFrameBinding
import androidx.core.view.doOnPreDraw
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import resources.AppDrawables

class SizedImageModule(clickAction: (CatalogLinkItem.ImageItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<IconFrameBinding>, CatalogLinkItem.ImageItem>(clickAction) {
    override fun areContentsTheSame(oldItem: CatalogLinkItem.ImageItem, newItem: CatalogLinkItem.ImageItem) = oldItem == newItem

    override fun areItemsTheSame(oldItem: CatalogLinkItem.ImageItem, newItem: CatalogLinkItem.ImageItem) = oldItem.id == newItem.id

    override fun bindItem(holder: BindingViewHolder<IconFrameBinding>, item: CatalogLinkItem.ImageItem) {
        with(holder.binding.icon) {
            doOnPreDraw {
                // Scales the height to keep the image's aspect ratio at the view's width
                val itemWidth = it.width
                // Example: a 300-pixel-wide view and a 600x400 item give scale 0.5 and height 200.
                val scale = itemWidth / item.width.toFloat()
                val height = (item.height * scale).toInt()

                with(it.layoutParams) {
                    this.height = height
                    // Assigning the params back makes the view apply the new height.
                    it.layoutParams = this
                }

                loadImage(
                    item.image,
                    AppDrawables.imagePlaceholder,
                    noFade = true,
                    width = itemWidth,
                    height = height
                )
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup) =
        BindingViewHolder(IconFrameBinding.inflate(LayoutInflater.from(parent.context)))
}
