/*
 * Binds CourseItem rows to inflated ItemCourseBinding views and supports partial rebinds. Items
 * count as the same course when their ids match, and as unchanged when every field is equal. For a
 * changed item, getChangePayload encodes which fields differ as a bit mask. bindWithPayloads reads
 * each mask back and updates only the views for the set bits, while bindItem sets every view. The
 * bit values in those two methods must stay in step.
 */
package com.syrefen.courses.module

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import databinding.ItemCourseBinding

class CourseItemModule(
    clickAction: (CourseItem, Int) -> Unit
) : AdapterModule<BindingViewHolder<ItemCourseBinding>, CourseItem>(clickAction) {
    /**
     * Uses data-class equality, so any differing field, including the colours and the icon id,
     * marks the contents as changed.
     */
    override fun areContentsTheSame(oldItem: CourseItem, newItem: CourseItem): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: CourseItem, newItem: CourseItem): Boolean =
        oldItem.id == newItem.id

    // Bit mask of the changed fields
    override fun getChangePayload(oldItem: CourseItem, newItem: CourseItem): Int? =
        (if (oldItem.name != newItem.name) 1 else 0) or
            (if (oldItem.cover != newItem.cover) 2 else 0) or
            (if (oldItem.admin != newItem.admin) 4 else 0) or
            (if (oldItem.new != newItem.new) 8 else 0) or
            (if (oldItem.summaryText != newItem.summaryText) 16 else 0) or
            (if (oldItem.summaryTint != newItem.summaryTint) 32 else 0) or
            (if (oldItem.summaryIcon != newItem.summaryIcon) 64 else 0) or
            (if (oldItem.progress != newItem.progress) 128 else 0) or
            (if (oldItem.progressText != newItem.progressText) 256 else 0) or
            (if (oldItem.progressTint != newItem.progressTint) 512 else 0)

    /**
     * A full bind sets every view, so a recycled holder keeps nothing from its previous item. The
     * summary drawable goes in the start slot, and an icon id of 0 clears it.
     */
    override fun bindItem(holder: BindingViewHolder<ItemCourseBinding>, item: CourseItem) {
        val binding = holder.binding
        binding.name.text = item.name
        binding.cover.loadImage(item.cover)
        binding.adminBadge.isVisible = item.admin
        binding.newBadge.isVisible = item.new
        binding.summary.text = item.summaryText
        binding.summary.setTextColor(item.summaryTint)
        binding.summary.setCompoundDrawablesRelativeWithIntrinsicBounds(item.summaryIcon, 0, 0, 0)
        binding.progress.progress = item.progress
        binding.progress.setIndicatorColor(item.progressTint)
        binding.progressText.text = item.progressText
        binding.progressText.setTextColor(item.progressTint)
    }

    override fun bindWithPayloads(
        holder: BindingViewHolder<ItemCourseBinding>,
        item: CourseItem,
        payloads: List<Any?>
    ) {
        // Each payload is one mask from getChangePayload and must be an Int. When several masks
        // are queued, every set bit is applied. Example: if the name and progress changed, the
        // mask is 1 or 128 = 129, so only the title text and the progress bar are rewritten.
        payloads.forEach {
            val flags = it as Int
            if ((flags and 1) == 1) {
                holder.binding.name.text = item.name
            }
            if ((flags and 2) == 2) {
                holder.binding.cover.loadImage(item.cover)
            }
            if ((flags and 4) == 4) {
                holder.binding.adminBadge.isVisible = item.admin
            }
            if ((flags and 8) == 8) {
                holder.binding.newBadge.isVisible = item.new
            }
            if ((flags and 16) == 16) {
                holder.binding.summary.text = item.summaryText
            }
            if ((flags and 32) == 32) {
                holder.binding.summary.setTextColor(item.summaryTint)
            }
            if ((flags and 64) == 64) {
                holder.binding.summary.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    item.summaryIcon,
                    0,
                    0,
                    0
                )
            }
            if ((flags and 128) == 128) {
                holder.binding.progress.progress = item.progress
            }
            if ((flags and 256) == 256) {
                holder.binding.progressText.text = item.progressText
            }
            // Bit 512 drives two views because progressTint colours both the indicator and the
            // percentage text.
            if ((flags and 512) == 512) {
                holder.binding.progress.setIndicatorColor(item.progressTint)
                holder.binding.progressText.setTextColor(item.progressTint)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ItemCourseBinding> =
        BindingViewHolder(ItemCourseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
