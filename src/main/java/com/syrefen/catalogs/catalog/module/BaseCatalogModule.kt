package com.syrefen.catalogs.catalog.module

import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

abstract class BaseCatalogModule<B : androidx.viewbinding.ViewBinding, I : CatalogAction>(
	clickAction: (CatalogAction, Int) -> Unit
) : AdapterModule<BindingViewHolder<B>, I>(clickAction) {

	override fun d(oldItem: I, newItem: I) = true

	override fun c(oldItem: I, newItem: I) = oldItem == newItem

	override fun e(oldItem: I, newItem: I) = oldItem == newItem

	override fun k(parent: ViewGroup): BindingViewHolder<B> =
		BindingViewHolder(createBinding(parent))

	/**
	 * No-op by default. Subclasses override this only when an item carries content.
	 */
	override fun onBindViewHolder(holder: BindingViewHolder<B>, item: I) = Unit

	abstract fun createBinding(parent: ViewGroup): B
}
