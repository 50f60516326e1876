/*
 * Holds one scheduled slot: the JSON key "meetingPartnerId" fills attendeeId, and both times are
 * parsed by DateAdapter.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

data class MeetingScheduledInterval(
    @SerializedName("meetingPartnerId") val attendeeId: Long? = null,
    @JsonAdapter(DateAdapter::class) val startTime: Date? = null,
    @JsonAdapter(DateAdapter::class) val endTime: Date? = null
)
