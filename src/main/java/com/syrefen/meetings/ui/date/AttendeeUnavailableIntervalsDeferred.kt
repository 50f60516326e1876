/*
 * When invoked, fetches unavailable intervals for the model's meeting from its API service and
 * returns them unchanged.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.api.mobile.entities.MeetingUnavailableInterval

private class AttendeeUnavailableIntervalsDeferred(private val model: MeetingDateSelectionModel) {

    suspend operator fun invoke(): List<MeetingUnavailableInterval> = model.run {
        apiService.getUnavailableIntervals(meetingId)
    }
}
