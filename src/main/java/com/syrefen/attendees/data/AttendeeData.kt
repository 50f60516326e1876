/*
 * Holds one attendee's database details together with their text field values, favorite flag and
 * session list.
 */
package com.syrefen.attendees.data

import com.syrefen.db.AttendeeDetails
import com.syrefen.db.SessionTagLabel
import java.util.Date

data class AttendeeData(
    val attendee: AttendeeDetails,
    val textValues: List<Text>,
    val favorite: Boolean,
    val sessions: List<Session>
) {

    /**
     * One session entry; locations is a single nullable string, and tags is a list of labels.
     */
    data class Session(
        val serverId: Long,
        val title: String,
        val startDate: Date,
        val locations: String?,
        val tags: List<SessionTagLabel>
    )

}
