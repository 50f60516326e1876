/*
 * Holds a day with a start and end time, all three parsed by DateAdapter and possibly null.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.Date

data class MeetingUnavailableInterval(
    @JsonAdapter(DateAdapter::class) val day: Date? = null,
    @JsonAdapter(DateAdapter::class) val startTime: Date? = null,
    @JsonAdapter(DateAdapter::class) val endTime: Date? = null
)
