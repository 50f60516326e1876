/*
 * Binds thumbnail items into an icon view and loads only the thumbnail image at the view's
 * measured width; this bind does not use the link or the size.
 */
package com.syrefen.catalogs.catalog.module

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding3.IconBinding
import androidx.core.view.doOnPreDraw
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import resources.AppDrawables

class ThumbnailModule(clickAction: (ThumbnailItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<IconBinding>, ThumbnailItem>(clickAction) {
    override fun areContentsTheSame(oldItem: ThumbnailItem, newItem: ThumbnailItem) = oldItem == newItem

    /**
     * Rows match by id, while the content check uses full equality, including the private size.
     */
    override fun areItemsTheSame(oldItem: ThumbnailItem, newItem: ThumbnailItem) = oldItem.id == newItem.id

    override fun bindItem(holder: BindingViewHolder<IconBinding>, item: ThumbnailItem) {
        with(holder.binding.icon) {
            // Waiting for pre-draw means layout has run, so the width passed to the image request
            // is the measured one.
            doOnPreDraw {
                loadImage(
                    item.thumbnail,
                    AppDrawables.imagePlaceholder,
                    noFade = true,
                    width = it.width
                )
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup) =
        BindingViewHolder(IconBinding.inflate(LayoutInflater.from(parent.context)))
}
