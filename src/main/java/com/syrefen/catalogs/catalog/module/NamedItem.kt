/*
 * Id-and-name row value whose equals and hashCode use exactly those two fields, so rows with the
 * same data compare and hash equal. The name is never null.
 */
package com.syrefen.catalogs.catalog.module

import com.brarotix.adapter.ModularItem

class NamedItem(
        val id: Long,
        val name: String
) : ModularItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedItem) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "Item(id=$id, name=$name)"
    }
}
