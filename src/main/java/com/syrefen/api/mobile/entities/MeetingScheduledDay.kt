/*
 * Groups a day's scheduled intervals; the day is parsed by DateAdapter.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.Date

data class MeetingScheduledDay(
    @JsonAdapter(DateAdapter::class) val day: Date? = null,
    private val meetings: List<MeetingScheduledInterval>? = null
) {

    /**
     * Yields an empty list when meetings is missing.
     */
    fun getMeetings() = meetings ?: emptyList()

}
