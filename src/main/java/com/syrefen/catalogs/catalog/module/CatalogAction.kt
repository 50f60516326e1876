/*
 * A closed set of catalog button items: two singleton actions, and a poll that carries its label.
 */
package com.syrefen.catalogs.catalog.module

import com.brarotix.adapter.ModularItem

sealed interface CatalogAction : ModularItem {
	object PrimaryAction : CatalogAction
	object SecondaryAction : CatalogAction

	data class TakePoll(val text: String) : CatalogAction
}
