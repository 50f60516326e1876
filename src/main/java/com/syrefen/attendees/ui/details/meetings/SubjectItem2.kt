package com.syrefen.attendees.ui.details.meetings

import com.brarotix.adapter.g_2

data class SubjectItem2(val id: Long, val subject: String?) : g_2 {
    /**
     * Printed as Item(...) rather than under the class name.
     */
    override fun toString() = "Item(id=$id, subject=$subject)"
}
