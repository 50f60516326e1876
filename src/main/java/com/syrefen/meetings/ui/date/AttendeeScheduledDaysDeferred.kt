/*
 * When invoked, fetches the meeting's scheduled days from the model's API service and flattens
 * each day's meetings into one list.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.api.mobile.entities.MeetingScheduledInterval

private class AttendeeScheduledDaysDeferred(private val model: MeetingDateSelectionModel) {

    suspend operator fun invoke(): List<MeetingScheduledInterval> = model.run {
        apiService.getScheduledDays(meetingId).flatMap { it.getMeetings() }
    }
}
