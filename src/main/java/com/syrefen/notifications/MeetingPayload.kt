package com.syrefen.notifications

import com.google.gson.annotations.JsonAdapter
import com.syrefen.api.common.entities.DateAdapter
import com.syrefen.api.mobile.entities.Meeting as ApiMeeting
import com.syrefen.api.mobile.entities.MeetingLocation
import java.util.Date

/**
 * The meeting a pushed meeting notification carries: the meeting with the attendee it is with, as
 * the meeting handler stores and shows it.
 */
class MeetingPayload(
    val id: Long = 0,
    val status: ApiMeeting.Status? = null,
    val comment: String? = null,
    @JsonAdapter(DateAdapter::class)
    val date: Date? = null,
    @JsonAdapter(DateAdapter::class)
    val updatedAt: Date? = null,
    val location: MeetingLocation? = null,
    val attendee: Attendee = Attendee()
) {
    class Attendee(
        val id: Long = 0,
        val externalId: String = "",
        val firstName: String? = null,
        val lastName: String? = null,
        val company: String? = null,
        val position: String? = null,
        val thumbnail: String? = null
    )
}
