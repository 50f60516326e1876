package com.syrefen.attendees.ui.details.meetings

import com.brarotix.adapter.ModularItem

/**
 * Represents an item with a meeting subject.
 *
 * @property id An identifier of a meeting.
 * @property subject A meeting subject.
 */
data class SubjectItem(val id: Long, val subject: String?) : ModularItem {

    /**
     * Overrides the data-class toString, so it prints as Item, not SubjectItem.
     */
    override fun toString(): String = "Item(id=$id, subject=$subject)"
}
