/*
 * Wraps the group ids read from Permissions, and groups reads a null list as empty.
 */
package com.syrefen.api.content.entities

import com.google.gson.annotations.SerializedName

class Acl(
    @SerializedName("Permissions")
    private val _groups: List<Long>? = null
) {

    val groups get() = _groups.orEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Acl) return false

        // Compares the raw list, so a null list and an empty one are unequal even though groups
        // reads both as empty.
        if (_groups != other._groups) return false

        return true
    }

    override fun hashCode(): Int {
        return _groups?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Acl(_groups=$_groups)"
    }
}
