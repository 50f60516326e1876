/*
 * Fetches the meeting duration and converts minutes to milliseconds, so 30 becomes 1800000; a null
 * duration stays null.
 */
package com.syrefen.meetings.ui.date

import java.util.concurrent.TimeUnit

internal suspend fun MeetingDateSelectionModel.meetingDurationDeferred() =
    apiService.getMeetingDuration().meetingDuration?.let { minutes -> TimeUnit.MINUTES.toMillis(minutes.toLong()) }
