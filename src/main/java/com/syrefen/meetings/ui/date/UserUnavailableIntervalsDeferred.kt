/*
 * Fetches the unavailable intervals for the given profile from apiService.
 */
package com.syrefen.meetings.ui.date

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun MeetingDateSelectionModel.userUnavailableIntervalsDeferred(
    profileId: Long
) = apiService.getUnavailableIntervals(profileId)
