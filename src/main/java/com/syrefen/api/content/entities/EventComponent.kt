/*
 * Base type for event components read from JSON. It holds a uuid, an icon, a name and an access
 * group list taken from the "acl" key. Equality and hashing cover all four and require identical
 * runtime classes.
 */
package com.syrefen.api.content.entities

import com.google.gson.annotations.SerializedName

/**
 * Base class for an event activity.
 */
abstract class EventComponent(
    @get:JvmName("uuidValue") val uuid: String = "",
    @get:JvmName("iconValue") val icon: String? = null,
    @get:JvmName("nameValue") val name: String? = null,
    @SerializedName("acl")
    private val _groups: List<Long>? = null,
) {
    /**
     * A missing acl list is returned as empty, never null.
     */
    fun getGroups(): List<Long> = _groups ?: emptyList()

    fun getIcon(): String? = this.icon

    fun getName(): String? = this.name

    fun getUuid(): String = this.uuid

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the classes must match exactly, two different component types with the same
        // fields are never equal.
        if (javaClass != other?.javaClass) return false

        other as EventComponent

        if (uuid != other.uuid) return false
        if (icon != other.icon) return false
        if (name != other.name) return false
        if (_groups != other._groups) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (_groups?.hashCode() ?: 0)
        return result
    }
}
