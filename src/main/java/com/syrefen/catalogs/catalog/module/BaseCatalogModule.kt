/*
 * Shared base for the catalog's button modules. A subclass only supplies createBinding, whose
 * result is wrapped in the view holder, and binding an item does nothing unless the subclass
 * overrides it.
 */
package com.syrefen.catalogs.catalog.module

import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

abstract class BaseCatalogModule<B : androidx.viewbinding.ViewBinding, I : CatalogAction>(
	clickAction: (CatalogAction, Int) -> Unit
) : AdapterModule<BindingViewHolder<B>, I>(clickAction) {

	/**
	 * Every pair of items counts as the same item, so only equality decides whether the contents
	 * changed.
	 */
	override fun areItemsTheSame(oldItem: I, newItem: I) = true

	override fun areContentsTheSame(oldItem: I, newItem: I) = oldItem == newItem

	override fun getChangePayload(oldItem: I, newItem: I) = oldItem == newItem

	override fun createViewHolder(parent: ViewGroup): BindingViewHolder<B> =
		BindingViewHolder(createBinding(parent))

	override fun bindItem(holder: BindingViewHolder<B>, item: I) = Unit

	abstract fun createBinding(parent: ViewGroup): B
}
