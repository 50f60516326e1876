/*
 * Binds ImageItem rows for an AdapterModule list. Each holder wraps a new BottomImageView, whose
 * image is reloaded from item.image on every bind.
 */
package app.menu

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.BindingViewHolder

class ImageAdapter(clickAction: (ImageItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<BottomImageView>, ImageItem>(clickAction) {

    override fun createViewHolder(parent: ViewGroup) = BindingViewHolder(BottomImageView(parent.context))

    override fun bindItem(holder: BindingViewHolder<BottomImageView>, item: ImageItem) {
        // setImage cancels any pending load first, so a recycled view does not receive an older
        // row's image.
        holder.binding.setImage(item.image)
    }

    override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem) = true
    override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem) = oldItem == newItem
}
