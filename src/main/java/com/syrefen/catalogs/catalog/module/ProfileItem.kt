/*
 * Profile row data. job and image may be null, and toString prints every field under the name Item
 * rather than ProfileItem.
 */
package com.syrefen.catalogs.catalog.module

import com.brarotix.adapter.ModularItem

data class ProfileItem(
	val id: Long,
	val attendeeId: Long,
	val name: String,
	val clickable: Boolean,
	val job: String?,
	val image: String?,
	val authorized: Boolean
) : ModularItem {

	override fun toString(): String =
		"Item(id=$id, attendeeId=$attendeeId, name=$name, clickable=$clickable, job=$job, image=$image, authorized=$authorized)"
}
