/*
 * Request body setting the place and start time of the meeting with meetingId; the start time is
 * written through DateAdapter.
 */
package com.syrefen.api.mobile.entities.operations

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.Date

class MeetingCoordinateRequest(
    private val meetingId: Long,
    val placeInfo: MeetingLocationRequest,
    @JsonAdapter(DateAdapter::class)
    val startDateTime: Date
)
