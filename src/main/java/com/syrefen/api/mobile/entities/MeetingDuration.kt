/*
 * Wraps a duration value that Gson reads from the "currentMeetingDuration" key.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

data class MeetingDuration(
    @SerializedName("currentMeetingDuration")
    val meetingDuration: Long? = null
)
