package com.syrefen.meetings.data

import com.syrefen.api.mobile.entities.Meeting.Status as ApiMeetingStatus
import com.syrefen.meetings.data.Meeting.Status

/**
 * Converts API Meeting.Status to local Meeting.Status.
 *
 * @param apiStatus the API meeting status to convert
 * @return the corresponding local meeting status, or null if unmapped
 */
fun toLocalStatus(
    apiStatus: ApiMeetingStatus?,
): Status? =
    when (apiStatus) {
        // A null input and any API status not listed here map to null, so callers must handle a
        // missing local status.
        ApiMeetingStatus.WAIT_CONFIRMATION -> Status.WAIT_CONFIRMATION
        ApiMeetingStatus.NEED_CONFIRMATION -> Status.NEED_CONFIRMATION
        ApiMeetingStatus.CONFIRMED -> Status.CONFIRMED
        ApiMeetingStatus.CANCELED -> Status.CANCELED
        ApiMeetingStatus.FINISHED -> Status.FINISHED
        else -> null
    }
