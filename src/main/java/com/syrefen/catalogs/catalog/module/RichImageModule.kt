/*
 * Binds rich-text image items into an icon frame for a modular list adapter and passes clicks to
 * the supplied action. Each bind waits for the view's pre-draw pass so that the measured width can
 * size the image request. Both diff checks compare whole items.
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

class RichImageModule(clickAction: (RichImageItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<IconFrameBinding>, RichImageItem>(clickAction) {
    override fun areContentsTheSame(oldItem: RichImageItem, newItem: RichImageItem) = oldItem == newItem

    /**
     * Identity uses full equality, so the diff treats any changed field as a different item rather
     * than an update of the same one.
     */
    override fun areItemsTheSame(oldItem: RichImageItem, newItem: RichImageItem) = oldItem == newItem

    override fun bindItem(holder: BindingViewHolder<IconFrameBinding>, item: RichImageItem) {
        with(holder.binding.icon) {
            doOnPreDraw {
                // Falls back to the full image when there is no thumbnail
                val thumbnail = item.image.thumbnail
                loadImage(
                    if (thumbnail.isNullOrEmpty()) item.image.image else thumbnail,
                    AppDrawables.iconPlaceholder,
                    noFade = true, fit = false,
                    width = it.width,
                )
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup) =
        BindingViewHolder(IconFrameBinding.inflate(LayoutInflater.from(parent.context)))
}
