/*
 * Carries one flag from the "meetingsDaysAvailable" key, false when absent.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

data class MeetingsAvailability(
    @SerializedName("meetingsDaysAvailable")
    val meetingsAvailable: Boolean = false
)
