/*
 * Holds one day's start and end times and its free time ranges, with Gson reading each date
 * through DateAdapter.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.Date

data class MeetingDayIntervals(
    val id: Long? = null,
    @JsonAdapter(DateAdapter::class) val day: Date? = null,
    @JsonAdapter(DateAdapter::class) val startDayTime: Date? = null,
    @JsonAdapter(DateAdapter::class) val endDayTime: Date? = null,
    private val availableTimeRanges: List<MeetingInterval>? = null
) {

    /**
     * Returns an empty list when the ranges were absent or null in the JSON.
     */
    fun getAvailableTimeRanges() = availableTimeRanges ?: emptyList()

}
