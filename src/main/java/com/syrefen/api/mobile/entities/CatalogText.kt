/*
 * Represents a catalog entry of JSON type "text" that holds a text value and a catalogId, and is
 * compared and hashed on all four fields. value is lateinit, so equals, hashCode and toString
 * throw until it is set.
 */
package com.syrefen.api.mobile.entities

class CatalogText: CatalogItem {

	override var id: Long = 0

	override var order: Int = 0

	var catalogId: Long = 0

	lateinit var value: String

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CatalogText) return false

		if (id != other.id) return false
		if (order != other.order) return false
		if (catalogId != other.catalogId) return false
		if (value != other.value) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + order
		result = 31 * result + catalogId.hashCode()
		result = 31 * result + value.hashCode()
		return result
	}

	override fun toString() = "CatalogText(id=$id, order=$order, catalogId=$catalogId, value=$value)"
}
