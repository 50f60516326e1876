/*
 * Shows a profile as an avatar, a name and an optional job line, with a trailing icon and a badge
 * toggled by flags. Items match by id. Each bind sets every view, so a recycled holder keeps no
 * state from earlier items.
 */
package com.syrefen.catalogs.catalog.module

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import app.ui.binding3.TwoLineItemBinding
import resources.AppDrawables

class ProfileModule(
	clickAction: (ProfileItem, Int) -> Unit
) : AdapterModule<BindingViewHolder<TwoLineItemBinding>, ProfileItem>(clickAction) {

	override fun areItemsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean = oldItem.id == newItem.id

	override fun areContentsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean = oldItem == newItem

	override fun createViewHolder(parent: ViewGroup): BindingViewHolder<TwoLineItemBinding> =
		BindingViewHolder(
			TwoLineItemBinding.inflate(
				LayoutInflater.from(parent.context)
			)
		)

	override fun bindItem(holder: BindingViewHolder<TwoLineItemBinding>, item: ProfileItem): Unit = holder.binding.run {
		icon1.loadImage(item.image, AppDrawables.placeholder)
		text1.text = item.name
		text2.text = item.job
		// The line is hidden for both a null and an empty job, so no blank second line is left.
		text2.isVisible = !item.job.isNullOrEmpty()
		icon2.isVisible = item.clickable
		badge.isVisible = item.authorized
		// A non-clickable row is disabled as well as losing its trailing icon.
		root.isEnabled = item.clickable
	}
}
