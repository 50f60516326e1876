/*
 * Holds one profile field row as stored per event and locale. Equality, hashing and the text form
 * cover the same thirteen fields in the same order. A field added to the constructor must be added
 * to all three together, or records that compare equal could hash apart.
 */
package com.syrefen.db

class ProfileFieldRecord(
    val id: String,
    val eventId: Long,
    val locale: String,
    val groupId: String,
    val type: String,
    val label: String,
    val hint: String?,
    val hiddenForUsers: Boolean,
    val canBeHiddenSwitchVisible: Boolean,
    val canBeHiddenSwitchTitle: String?,
    val readOnly: Boolean,
    val searchable: Boolean,
    val position: Int
) {
    /**
     * Only another ProfileFieldRecord with all thirteen fields equal matches. The two nullable
     * strings, hint and canBeHiddenSwitchTitle, match only when both are null or both hold equal
     * text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileFieldRecord) return false
    
        if (id != other.id) return false
        if (eventId != other.eventId) return false
        if (locale != other.locale) return false
        if (groupId != other.groupId) return false
        if (type != other.type) return false
        if (label != other.label) return false
        if (hint != other.hint) return false
        if (hiddenForUsers != other.hiddenForUsers) return false
        if (canBeHiddenSwitchVisible != other.canBeHiddenSwitchVisible) return false
        if (canBeHiddenSwitchTitle != other.canBeHiddenSwitchTitle) return false
        if (readOnly != other.readOnly) return false
        if (searchable != other.searchable) return false
        if (position != other.position) return false
    
        return true
    }
    
    /**
     * Each of the four Boolean flags adds 1 or 0, and position adds its own value. Because
     * position is folded in last, it shifts the result by exactly its difference: records that are
     * otherwise alike with positions 3 and 5 hash 2 apart.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (if (hiddenForUsers) 1 else 0)
        result = 31 * result + (if (canBeHiddenSwitchVisible) 1 else 0)
        result = 31 * result + (canBeHiddenSwitchTitle?.hashCode() ?: 0)
        result = 31 * result + (if (readOnly) 1 else 0)
        result = 31 * result + (if (searchable) 1 else 0)
        result = 31 * result + position
        return result
    }
    
    /**
     * The header reads "ProfileField", the table's name.
     */
    override fun toString(): String = """
        |ProfileField [
        |  id: $id
        |  eventId: $eventId
        |  locale: $locale
        |  groupId: $groupId
        |  type: $type
        |  label: $label
        |  hint: $hint
        |  hiddenForUsers: $hiddenForUsers
        |  canBeHiddenSwitchVisible: $canBeHiddenSwitchVisible
        |  canBeHiddenSwitchTitle: $canBeHiddenSwitchTitle
        |  readOnly: $readOnly
        |  searchable: $searchable
        |  position: $position
        |]
        """.trimMargin()
}
