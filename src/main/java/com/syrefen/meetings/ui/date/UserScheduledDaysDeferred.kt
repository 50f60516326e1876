/*
 * Fetches the profile's scheduled days and flattens all their meetings into one list.
 */
package com.syrefen.meetings.ui.date

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun MeetingDateSelectionModel.userScheduledDaysDeferred(profileId: Long) =
    apiService.getScheduledDays(profileId).flatMap { day -> day.getMeetings() }
