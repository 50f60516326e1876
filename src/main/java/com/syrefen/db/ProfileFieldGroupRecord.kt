/*
 * Holds one profile field group row for insertion, keyed by a string id within an event and
 * locale. Value equality, hashing and the text form run over its six fields.
 */
package com.syrefen.db

class ProfileFieldGroupRecord(
    val id: String,
    val eventId: Long,
    val locale: String,
    val title: String,
    val icon: String?,
    val position: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileFieldGroupRecord) return false
    
        if (id != other.id) return false
        if (eventId != other.eventId) return false
        if (locale != other.locale) return false
        if (title != other.title) return false
        if (icon != other.icon) return false
        if (position != other.position) return false
    
        return true
    }
    
    /**
     * position is an Int and is added as is, since an Int's hash is its own value, and a null icon
     * adds 0. Because position is last, two groups that differ only in position 1 versus 2 hash
     * exactly one apart.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + position
        return result
    }
    
    /**
     * The header reads "ProfileFieldGroup", the table's name.
     */
    override fun toString(): String = """
        |ProfileFieldGroup [
        |  id: $id
        |  eventId: $eventId
        |  locale: $locale
        |  title: $title
        |  icon: $icon
        |  position: $position
        |]
        """.trimMargin()
}
