/*
 * Renders the primary catalog action as a plain button. Binding sets nothing, so its label and
 * look come from the button layout.
 */
package com.syrefen.catalogs.catalog.module

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding3.ButtonBinding

class TextButtonModule(
	clickAction: (CatalogAction, Int) -> Unit = EmptyAction
) : BaseCatalogModule<ButtonBinding, CatalogAction.PrimaryAction>(clickAction) {

	override fun createBinding(parent: ViewGroup): ButtonBinding =
		ButtonBinding.inflate(
			LayoutInflater.from(parent.context), parent, false
		)
}
