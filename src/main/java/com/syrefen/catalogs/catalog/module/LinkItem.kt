/*
 * Link row data. toString prints every field under the name Item.
 */
package com.syrefen.catalogs.catalog.module

import com.brarotix.adapter.ModularItem

data class LinkItem(
	val id: Long,
	val name: String,
	val url: String
) : ModularItem {

	override fun toString(): String = "Item(id=$id, name=$name, url=$url)"
}
