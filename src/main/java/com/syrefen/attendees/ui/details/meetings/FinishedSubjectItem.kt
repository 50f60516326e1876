/*
 * Row data shown by SubjectAdapter, holding an id and an optional subject.
 */
package com.syrefen.attendees.ui.details.meetings

import com.brarotix.adapter.ModularItem

data class FinishedSubjectItem(val id: Long, val subject: String?) : ModularItem {
    override fun toString() = "Item(id=$id, subject=$subject)"
}
