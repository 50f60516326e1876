package com.syrefen.meetings.ui.locations.list

import com.brarotix.adapter.ModularItem

/**
 * A header of the local locations section.
 *
 * @param isEmpty `true` if there are no items in the section, `false` otherwise.
 */
class HeaderLocal(val isEmpty: Boolean) : ModularItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return when {
            other !is HeaderLocal -> false
            else -> isEmpty == other.isEmpty
        }
    }

    /**
     * Consistent with equals, which compares isEmpty only: 1 when empty, 0 otherwise.
     */
    override fun hashCode(): Int {
        return if (isEmpty) 1 else 0
    }

    override fun toString(): String {
        return "HeaderLocal(isEmpty=$isEmpty)"
    }

}
