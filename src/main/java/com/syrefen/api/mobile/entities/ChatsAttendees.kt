/*
 * Holds a paged list of attendees: a Context with the page, size, page count and total row count,
 * and the attendees themselves. Unlike CatalogGroup.Attendee, every name and detail field here is
 * nullable, so equals, hashCode and toString work on partly filled records. Only context and items
 * are lateinit and throw if never set. Equality is value-based at all three levels, and List
 * equality compares attendees in order.
 */
package com.syrefen.api.mobile.entities

class ChatsAttendees {

	class Context {

		var page: Int = 0
		var size: Int = 0
		var pages: Int = 0
		var totalRows: Int = 0

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Context) return false

			if (page != other.page) return false
			if (size != other.size) return false
			if (pages != other.pages) return false
			if (totalRows != other.totalRows) return false

			return true
		}

		/**
		 * Starts from page itself and folds in the rest with the factor 31. For example, page=1,
		 * size=20, pages=3, totalRows=45 gives 1*31+20=51, then 51*31+3=1584, then
		 * 1584*31+45=49149.
		 */
		override fun hashCode(): Int {
			var result = page
			result = 31 * result + size
			result = 31 * result + pages
			result = 31 * result + totalRows
			return result
		}

		override fun toString() = "Context(page=$page, size=$size, pages=$pages, totalRows=$totalRows)"
	}

	class Attendee {

		var id: Long = 0

		/**
		 * All nullable, so a missing name or detail just stays null, and hashCode adds 0 for it.
		 */
		var firstName: String? = null
		var lastName: String? = null
		var company: String? = null
		var position: String? = null
		var thumbnail: String? = null

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Attendee) return false

			if (id != other.id) return false
			if (firstName != other.firstName) return false
			if (lastName != other.lastName) return false
			if (company != other.company) return false
			if (position != other.position) return false
			if (thumbnail != other.thumbnail) return false

			return true
		}

		override fun hashCode(): Int {
			var result = id.hashCode()
			result = 31 * result + (firstName?.hashCode() ?: 0)
			result = 31 * result + (lastName?.hashCode() ?: 0)
			result = 31 * result + (company?.hashCode() ?: 0)
			result = 31 * result + (position?.hashCode() ?: 0)
			result = 31 * result + (thumbnail?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String {
			return "Attendee(id=$id, firstName=$firstName, lastName=$lastName, company=$company, " +
			"position=$position, thumbnail=$thumbnail)"
		}
	}

	lateinit var context: Context

	/**
	 * Holds the attendee records for this set.
	 */
	lateinit var items: List<Attendee>

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ChatsAttendees) return false

		if (context != other.context) return false
		if (items != other.items) return false

		return true
	}

	override fun hashCode(): Int {
		var result = context.hashCode()
		result = 31 * result + items.hashCode()
		return result
	}

	override fun toString() = "ChatsAttendees(context=$context, items=$items)"
}
