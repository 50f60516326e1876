/*
 * Holds one attendee search row as an immutable value: its identity, event and locale, optional
 * profile text and an authorized flag. equals and hashCode both read all nine properties, so two
 * items that are equal always hash alike and can be deduplicated in sets or used as map keys.
 */
package com.syrefen.db

class AttendeesSearchItem(val id: kotlin.Long,
                          val eventId: kotlin.Long,
                          val locale: kotlin.String,
                          val firstName: kotlin.String?,
                          val lastName: kotlin.String?,
                          val company: kotlin.String?,
                          val position: kotlin.String?,
                          val thumbnail: kotlin.String?,
                          val authorized: kotlin.Boolean) {

    /**
     * The class is final, so the is-check admits only this exact type. Nullable strings compare
     * with !=, which treats two nulls as equal.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true

        if (other !is AttendeesSearchItem) return false
        if (id != other.id) return false
        if (eventId != other.eventId) return false
        if (locale != other.locale) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (company != other.company) return false
        if (position != other.position) return false
        if (thumbnail != other.thumbnail) return false
        if (authorized != other.authorized) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next property, and Int overflow wraps silently. A
     * null string adds 0, and authorized adds 1 or 0.
     */
    override fun hashCode(): kotlin.Int {
        var result = id.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (if (authorized) 1 else 0)
        return result
    }

    /**
     * trimMargin cuts everything up to each leading bar and drops the blank first and last lines.
     * The result is an eleven-line block, and null properties print as the word null.
     */
    override fun toString(): kotlin.String {
        return """
        |AttendeesSearchItem [
        |  id: $id
        |  eventId: $eventId
        |  locale: $locale
        |  firstName: $firstName
        |  lastName: $lastName
        |  company: $company
        |  position: $position
        |  thumbnail: $thumbnail
        |  authorized: $authorized
        |]
        """.trimMargin()
    }
}
