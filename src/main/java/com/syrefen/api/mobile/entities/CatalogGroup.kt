/*
 * Holds one set of attendees as Gson reads it: a Context with a page count, and a list of Attendee
 * records taken from the JSON key "items". Equality and hashing are value-based at every level.
 * Two groups are equal when their contexts match and their attendee lists hold equal records in
 * the same order.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

class CatalogGroup {

	/**
	 * Compares and hashes only pages, so the hash code is the page count itself.
	 */
	class Context {

		var pages = 0

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Context) return false
			return pages == other.pages
		}

		override fun hashCode() = pages

		override fun toString() = "Context(pages=$pages)"
	}

	class Attendee {

		var id: Long = 0

		/**
		 * firstName and lastName are lateinit and non-null, so equals, hashCode and toString throw
		 * if the JSON left either unset.
		 */
		lateinit var firstName: String
		lateinit var lastName: String
		var company: String? = null
		var position: String? = null
		var thumbnail: String? = null

		/**
		 * These default to false when the JSON omits them, because the no-argument constructor
		 * runs these initializers.
		 */
		var authorized: Boolean = false
		var hidden: Boolean = false

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Attendee) return false

			if (id != other.id) return false
			if (firstName != other.firstName) return false
			if (lastName != other.lastName) return false
			if (company != other.company) return false
			if (position != other.position) return false
			if (thumbnail != other.thumbnail) return false
			if (authorized != other.authorized) return false
			if (hidden != other.hidden) return false

			return true
		}

		override fun hashCode(): Int {
			// Folds fields in declaration order with the factor 31. Absent nullable strings add 0,
			// and each boolean adds 1 or 0.
			var result = id.hashCode()
			result = 31 * result + firstName.hashCode()
			result = 31 * result + lastName.hashCode()
			result = 31 * result + (company?.hashCode() ?: 0)
			result = 31 * result + (position?.hashCode() ?: 0)
			result = 31 * result + (thumbnail?.hashCode() ?: 0)
			result = 31 * result + (if (authorized) 1 else 0)
			result = 31 * result + (if (hidden) 1 else 0)
			return result
		}

		override fun toString() =
			"Attendee(id=$id, firstName=$firstName, lastName=$lastName, company=$company, position=$position, " +
			"thumbnail=$thumbnail, authorized=$authorized, hidden=$hidden)"
	}

	lateinit var context: Context

	/**
	 * context and attendees are lateinit, so equals, hashCode and toString throw until both are
	 * set.
	 */
	@SerializedName("items")
	lateinit var attendees: List<Attendee>

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CatalogGroup) return false

		if (context != other.context) return false
		if (attendees != other.attendees) return false

		return true
	}

	override fun hashCode(): Int {
		var result = context.hashCode()
		result = 31 * result + attendees.hashCode()
		return result
	}

	override fun toString() = "CatalogGroup(context=$context, attendees=$attendees)"
}
