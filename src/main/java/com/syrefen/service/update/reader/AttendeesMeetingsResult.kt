package com.syrefen.service.update.reader

import com.syrefen.api.mobile.entities.Attendees
import com.syrefen.api.mobile.entities.Meeting
import com.syrefen.service.update.reader.ReadOperation.ReadResult

/**
 * Meetings and attendees always travel together with a single timestamp. Sealed, so a when
 * over it covers its two cases.
 */
internal sealed interface AttendeesMeetingsResult : ReadResult {

    object AttendeesMeetingsEmpty : AttendeesMeetingsResult

    class AttendeesMeetingsSuccess internal constructor(
        val timestamp: Long,
        val meetings: List<Meeting>,
        val attendees: List<Attendees.Item>,
        val profileId: Long
    ) : AttendeesMeetingsResult
}
