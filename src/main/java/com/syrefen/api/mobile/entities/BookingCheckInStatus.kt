/*
 * Check-in result for one attendee of one booking.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

data class BookingCheckInStatus(
    private val bookingId: Long,
    private val attendeeId: Long,
    @SerializedName("status")
    private val _status: Status?
) {

    enum class Status {
        @SerializedName("success") SUCCESS,
        @SerializedName("attendeeNotRegistered") NOT_REGISTERED,
        @SerializedName("attendeeNotFound") NOT_FOUND,
        /**
         * UNKNOWN has no SerializedName, so Gson maps it only from the literal string "UNKNOWN".
         */
        UNKNOWN
    }
}
