/*
 * Value holding a session's start and end Date and its optional description, with equality,
 * hashing and printing over all three.
 */
package com.syrefen.db

class SessionDetails(val startDate: java.util.Date,
                     val endDate: java.util.Date,
                     val description: kotlin.String?) {

    /**
     * Dates compare through Date.equals, so two different Date objects with the same millisecond
     * time count as equal.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true

        if (other !is SessionDetails) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        var result = startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    /**
     * Dates print through Date.toString, which uses the default time zone, so the same value can
     * print differently on different devices.
     */
    override fun toString(): kotlin.String {
        return """
        |SessionDetails [
        |  startDate: $startDate
        |  endDate: $endDate
        |  description: $description
        |]
        """.trimMargin()
    }
}
