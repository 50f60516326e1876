/*
 * Groups the available time ranges sent under one id.
 */
package com.syrefen.api.mobile.entities.operations

class MeetingDaysIntervals(
        private val id: Long,
        private val availableTimeRanges: List<MeetingDayInterval>
)
