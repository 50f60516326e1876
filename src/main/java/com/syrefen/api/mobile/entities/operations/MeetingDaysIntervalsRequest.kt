/*
 * Request body wrapping the user's available time ranges, grouped by id.
 */
package com.syrefen.api.mobile.entities.operations

class MeetingDaysIntervalsRequest(
        private val userAvailableTimes: List<MeetingDaysIntervals>
)
