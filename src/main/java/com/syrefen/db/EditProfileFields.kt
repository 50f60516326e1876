/*
 * Holds eight profile-field columns, a subset of those in ProfileFieldRecord without eventId,
 * locale, hiddenForUsers, searchable or position. Value equality, hashing and the text form run
 * over all eight fields in the same order.
 */
package com.syrefen.db

class EditProfileFields(
    val id: String,
    val groupId: String,
    val type: String,
    val label: String,
    val hint: String?,
    val canBeHiddenSwitchVisible: Boolean,
    val canBeHiddenSwitchTitle: String?,
    val readOnly: Boolean
) {
    /**
     * Since the type has no eventId or locale, equality rests only on these eight fields; a null
     * hint or canBeHiddenSwitchTitle matches only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditProfileFields) return false
    
        if (id != other.id) return false
        if (groupId != other.groupId) return false
        if (type != other.type) return false
        if (label != other.label) return false
        if (hint != other.hint) return false
        if (canBeHiddenSwitchVisible != other.canBeHiddenSwitchVisible) return false
        if (canBeHiddenSwitchTitle != other.canBeHiddenSwitchTitle) return false
        if (readOnly != other.readOnly) return false
    
        return true
    }
    
    /**
     * The two switch-related flags and readOnly each add 1 or 0 after the multiply, so where a
     * flag sits in the fold matters: swapping the values of canBeHiddenSwitchVisible and readOnly
     * changes the hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (if (canBeHiddenSwitchVisible) 1 else 0)
        result = 31 * result + (canBeHiddenSwitchTitle?.hashCode() ?: 0)
        result = 31 * result + (if (readOnly) 1 else 0)
        return result
    }
    
    override fun toString(): String = """
        |EditProfileFields [
        |  id: $id
        |  groupId: $groupId
        |  type: $type
        |  label: $label
        |  hint: $hint
        |  canBeHiddenSwitchVisible: $canBeHiddenSwitchVisible
        |  canBeHiddenSwitchTitle: $canBeHiddenSwitchTitle
        |  readOnly: $readOnly
        |]
        """.trimMargin()
}
