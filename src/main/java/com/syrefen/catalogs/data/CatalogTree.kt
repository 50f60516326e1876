/*
 * Recursively walks a nested Catalog tree, gathering attendee-group ids from every depth or
 * searching sub-catalogs depth-first for one id.
 */
package com.syrefen.catalogs.data

import com.syrefen.api.mobile.entities.Catalog
import com.syrefen.api.mobile.entities.CatalogAttendeeGroup

/** Flattens the whole tree, collecting every attendee-group reference at any nesting depth. */
fun Catalog.collectGroupIds(): List<Long> {
    val ids = mutableListOf<Long>()
    for (child in children ?: emptyList()) {
        when (child) {
            is Catalog -> {
                ids += child.collectGroupIds()
            }

            is CatalogAttendeeGroup -> {
                ids += child.groupId
            }
            else -> Unit
        }
    }
    // Duplicates collapse in first-seen order, so group 5 referenced in two folders yields a
    // single 5.
    return ids.distinct()
}

fun findCatalogById(catalog: Catalog?, id: Long): Catalog? {
    if (catalog == null)
        return null

    for (child in catalog.children ?: emptyList()) {
        // Only descendants are checked, never the root passed in; the first match in child order
        // wins.
        if (child.id == id && child is Catalog)
            return child

        if (child is Catalog) {
            val entry = findCatalogById(child, id)
            if (entry != null)
                return entry
        }
    }
    return null
}
