/*
 * Represents a catalog entry of JSON type "poll" that points to a poll through pollId. Equality
 * and hashing cover id, order, name and pollId. name is lateinit, so these methods throw while it
 * is unset.
 */
package com.syrefen.api.mobile.entities

class CatalogPoll: CatalogItem {

	override var id: Long = 0

	override var order: Int = 0

	lateinit var name: String

	var pollId: Long = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CatalogPoll) return false

		if (id != other.id) return false
		if (order != other.order) return false
		if (name != other.name) return false
		if (pollId != other.pollId) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + order
		result = 31 * result + name.hashCode()
		result = 31 * result + pollId.hashCode()
		return result
	}

	override fun toString() = "CatalogPoll(id=$id, order=$order, name=$name, pollId=$pollId)"
}
