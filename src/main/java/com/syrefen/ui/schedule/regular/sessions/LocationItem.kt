/*
 * Holds one location chip as immutable values: its server id, display name and selection state.
 */
package com.syrefen.ui.schedule.regular.sessions

import com.brarotix.adapter.ModularItem
import app.theme.Selectable

class LocationItem(

    val serverId: Long,

    val name: String,

    override val isSelected: Boolean
) : ModularItem, Selectable {

    /**
     * Compares all three fields, so toggling isSelected makes LocationAdapter see the row as
     * changed.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other !is LocationItem) {
            return false
        }

        if (serverId != other.serverId) {
            return false
        }

        if (name != other.name) {
            return false
        }

        if (isSelected != other.isSelected) {
            return false
        }

        return true
    }

    /**
     * Hashes the same fields as equals with the 31-multiplier pattern, so equal items hash alike.
     */
    override fun hashCode(): Int {

        var result = serverId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString() = "Item(serverId=$serverId, name=$name, isSelected=$isSelected)"
}
