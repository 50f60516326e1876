/*
 * Pairs an event's numeric id with its public string id, compared and hashed over both values.
 */
package com.syrefen.db

class EventPublicId(
    val eventId: Long,
    val eventPublicId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventPublicId) return false
    
        if (eventId != other.eventId) return false
        if (eventPublicId != other.eventPublicId) return false
    
        return true
    }
    
    /**
     * Example: eventId 5 and eventPublicId "a" give 5, then 31 * 5 + 97 = 252.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + eventPublicId.hashCode()
        return result
    }
    
    override fun toString(): String = """
        |EventPublicId [
        |  eventId: $eventId
        |  eventPublicId: $eventPublicId
        |]
        """.trimMargin()
}
