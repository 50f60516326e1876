/*
 * Groups one session's details with its speakers, attachments, locations, tags, meeting statuses
 * keyed by Long, and an optional rating, as a single value.
 */
package com.syrefen.ui.session.info

import com.syrefen.db.SessionDetails
import com.syrefen.db.SessionDetailsAttachment
import com.syrefen.db.SessionDetailsLocation
import com.syrefen.db.SessionDetailsSpeaker
import com.syrefen.db.SessionDetailsTag
import com.syrefen.meetings.MeetingStatus
import com.syrefen.polls.data.SessionRating

/**
 * Rating is nullable, so consumers must handle its absence.
 */
data class SessionInfoData(
    val session: SessionDetails,
    val speakers: List<SessionDetailsSpeaker>,
    val attachments: List<SessionDetailsAttachment>,
    val locations: List<SessionDetailsLocation>,
    val tags: List<SessionDetailsTag>,
    val meetings: Map<Long, MeetingStatus>,
    val rating: SessionRating?
)
