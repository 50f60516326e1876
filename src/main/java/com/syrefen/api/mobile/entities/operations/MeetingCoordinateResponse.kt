/*
 * Server reply after coordinating a meeting: its new status, place and the time that status
 * changed.
 */
package com.syrefen.api.mobile.entities.operations

import com.syrefen.api.common.entities.DateAdapter
import com.syrefen.api.mobile.entities.Meeting
import com.syrefen.api.mobile.entities.MeetingLocation
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

class MeetingCoordinateResponse(
    private val id: Long? = null,
    val status: Meeting.Status? = Meeting.Status.NONE,
    val placeInfo: MeetingLocation? = null,

    @SerializedName("statusUpdateDateUtc")
    @JsonAdapter(DateAdapter::class)
    val updatedAt: Date? = null
)
