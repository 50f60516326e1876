/*
 * Renders the secondary catalog action as an outlined button. Binding sets nothing, so the button
 * shows whatever its layout defines.
 */
package com.syrefen.catalogs.catalog.module

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding3.OutlinedButtonBinding

class IconButtonModule(
	clickAction: (CatalogAction, Int) -> Unit = EmptyAction
) : BaseCatalogModule<OutlinedButtonBinding, CatalogAction.SecondaryAction>(clickAction) {

	override fun createBinding(parent: ViewGroup): OutlinedButtonBinding =
		OutlinedButtonBinding.inflate(
			LayoutInflater.from(parent.context), parent, false
		)
}
