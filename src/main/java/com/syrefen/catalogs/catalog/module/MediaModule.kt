/*
 * Binds MediaItem values into detailed item rows. createViewHolder only inflates the layout, and
 * bindItem does all the per-item work. It shows either the cover image or an icon for the media
 * type, then shows or hides the title, subtitle and caption from the item's fields. Rows match by
 * id alone, and their contents are compared with MediaItem's equals over all fields.
 */
package com.syrefen.catalogs.catalog.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import app.ui.binding3.DetailedItemBinding
import app.ui.res.AppDrawables
import com.syrefen.media.MediaType
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule

class MediaModule(
    clickAction: (item: MediaItem, extras: Int) -> Unit
) : AdapterModule<BindingViewHolder<DetailedItemBinding>, MediaItem>(clickAction) {
    override fun createViewHolder(
        parent: ViewGroup
    ): BindingViewHolder<DetailedItemBinding> {

        val binding = DetailedItemBinding.inflate(LayoutInflater.from(parent.context))

        return BindingViewHolder(binding)
    }

    override fun areItemsTheSame(
        oldItem: MediaItem,
        newItem: MediaItem
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: MediaItem,
        newItem: MediaItem
    ) = oldItem == newItem

    override fun bindItem(
        holder: BindingViewHolder<DetailedItemBinding>,
        item: MediaItem
    ) {

        val binding = holder.binding

        // Both branches set scaleType and the image, so nothing from an item bound earlier to this
        // holder is left behind.
        if (item.cover != null) {

            binding.leadingIcon.scaleType = ImageView.ScaleType.CENTER_CROP

            binding.leadingIcon.loadImage(
                item.cover,
                AppDrawables.coverPlaceholder
            )
        } else {
            // Without a cover, show an icon for the media type
            binding.leadingIcon.scaleType = ImageView.ScaleType.CENTER

            binding.leadingIcon.let {
                // The when has no else branch, so it must name every MediaType value, and a new
                // value would stop this from compiling.
                val drawable = when (item.type) {
                    MediaType.VIDEO -> AppDrawables.videoIcon
                    MediaType.AUDIO -> AppDrawables.audioIcon
                }

                // A missing drawable throws IllegalArgumentException instead of leaving the icon
                // empty.
                it.setImageDrawable(
                    AppCompatResources.getDrawable(binding.root.context, drawable)
                        ?: throw IllegalArgumentException("Unable to find drawable resource")
                )
            }
        }

        binding.title.text = item.name

        binding.title.visibility = if (item.name.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Only the subtitle's visibility is set here, shown for AUDIO and hidden for VIDEO. Its
        // text is not set.
        binding.subtitle.visibility = if (item.type == MediaType.AUDIO) View.VISIBLE else View.GONE

        binding.caption.visibility = if (item.duration == null) View.GONE else View.VISIBLE

        // When there is no duration, clearing the text keeps the hidden caption from holding an
        // old value.
        if (item.duration != null) {
            binding.caption.text = item.duration.toString()
        } else {
            binding.caption.text = null
        }
    }
}
