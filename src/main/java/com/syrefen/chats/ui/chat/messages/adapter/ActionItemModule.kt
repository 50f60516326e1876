/*
 * Shows a TextIconItem as a row with an icon and a label. createViewHolder inflates
 * ItemIconTextBinding into an ItemViewHolder without attaching it to the parent. bindItem then
 * fills the row and applies the item's single tint to the label, the icon and the background.
 */
package com.syrefen.chats.ui.chat.messages.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources

import com.brarotix.adapter.AdapterModule

import app.ui.binding4.ItemIconTextBinding

class ActionItemModule : AdapterModule<ItemViewHolder, TextIconItem>() {

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder =
        ItemViewHolder(
            ItemIconTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun bindItem(viewHolder: ItemViewHolder, item: TextIconItem) {
        val binding = viewHolder.binding

        binding.title.setText(item.text)
        binding.title.setTextColor(item.tint)

        binding.icon.apply {
            // If the resource id does not resolve to a drawable, this throws instead of leaving
            // the icon empty.
            setImageDrawable(
                AppCompatResources.getDrawable(context, item.icon)
                    ?: throw IllegalArgumentException("Unable to find drawable resource")
            )
            // The one ColorStateList drives the icon, the label and the background, so all three
            // follow the same view states.
            imageTintList = item.tint
        }

        binding.background.backgroundTintList = item.tint
    }

    /**
     * areItemsTheSame accepts any pair of items. areContentsTheSame compares text, icon and tint through data class equality.
     */
    override fun areItemsTheSame(oldItem: TextIconItem, newItem: TextIconItem): Boolean        = true
    override fun areContentsTheSame(oldItem: TextIconItem, newItem: TextIconItem): Boolean    = oldItem == newItem

}
