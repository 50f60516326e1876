/*
 * Shows ImageItem URLs as centre-cropped images from ImageBinding, loading each one once the view
 * is laid out so the request can use its measured height.
 */
package app.polls.options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import bindings.ImageBinding
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import resources.ColorResources

class ImageItemModule(
    clickAction: (ImageItem, Int) -> Unit
) : AdapterModule<BindingViewHolder<ImageBinding>, ImageItem>(clickAction) {

    /**
     * Any two ImageItems count as the same item, so a changed URL is reported as a content change
     * at that position.
     */
    override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem) = true

    override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem) = oldItem == newItem

    override fun bindItem(holder: BindingViewHolder<ImageBinding>, item: ImageItem) {
        with(holder.binding.imageView) {
            // doOnPreDraw runs the load once before the next draw, when height holds the laid-out
            // value rather than 0.
            doOnPreDraw {
                loadImage(
                        url = item.image,
                        placeholderRes = ColorResources.placeholderColor,
                        centerCrop = true,
                        fit = false,
                        height = height
                )
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ImageBinding> {
        return BindingViewHolder(ImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
