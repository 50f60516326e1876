package com.syrefen.catalogs.catalog.module

import com.brarotix.adapter.g_2

data class ProfileItem(
	val id: Long,
	val attendeeId: Long,
	val name: String,
	val clickable: Boolean,
	val job: String?,
	val image: String?,
	val authorized: Boolean
) : g_2 {

	/**
	 * Prints as "Item" rather than the class name, with every field listed.
	 */
	override fun toString(): String =
		"Item(id=$id, attendeeId=$attendeeId, name=$name, clickable=$clickable, job=$job, image=$image, authorized=$authorized)"
}
