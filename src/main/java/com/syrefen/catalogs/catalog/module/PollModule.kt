/*
 * Renders a poll item as an outlined button labelled with the poll's text. Diffing comes from the
 * base module, so any pair counts as the same item, and equal text means the contents are
 * unchanged.
 */
package com.syrefen.catalogs.catalog.module

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import app.ui.binding3.OutlinedButtonBinding

class PollModule(
	clickAction: (CatalogAction, Int) -> Unit = EmptyAction
) : BaseCatalogModule<OutlinedButtonBinding, CatalogAction.TakePoll>(clickAction) {

	override fun createBinding(parent: ViewGroup): OutlinedButtonBinding =
		OutlinedButtonBinding.inflate(
			LayoutInflater.from(parent.context), parent, false
		)

	override fun bindItem(holder: BindingViewHolder<OutlinedButtonBinding>, item: CatalogAction.TakePoll) {
		holder.binding.root.text = item.text
	}
}
