/*
 * Immutable speaker entry for a session: id, optional name parts, company, position and thumbnail,
 * and an authorized flag. It carries the same profile properties as AttendeesSearchItem but no
 * event or locale, and all seven properties drive equals, hashCode and toString.
 */
package com.syrefen.db

class SessionDetailsSpeaker(val id: kotlin.Long,
                            val firstName: kotlin.String?,
                            val lastName: kotlin.String?,
                            val company: kotlin.String?,
                            val position: kotlin.String?,
                            val thumbnail: kotlin.String?,
                            val authorized: kotlin.Boolean) {

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true

        if (other !is SessionDetailsSpeaker) return false
        if (id != other.id) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (company != other.company) return false
        if (position != other.position) return false
        if (thumbnail != other.thumbnail) return false
        // Comparison stops at the first differing property, and nullable strings treat two nulls
        // as equal.
        if (authorized != other.authorized) return false

        return true
    }

    /**
     * Nulls add 0 and authorized adds 1 or 0 last. Two speakers that differ only in that flag
     * therefore differ in hash by exactly 1.
     */
    override fun hashCode(): kotlin.Int {
        var result = id.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (if (authorized) 1 else 0)
        return result
    }

    /**
     * The output lists one property per line inside a bracketed block headed by the class name,
     * and nulls print as null.
     */
    override fun toString(): kotlin.String {
        return """
        |SessionDetailsSpeaker [
        |  id: $id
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
