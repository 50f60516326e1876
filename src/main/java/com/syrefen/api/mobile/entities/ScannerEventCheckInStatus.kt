/*
 * Pairs an attendee id with a passed or rejected check-in result.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

data class ScannerEventCheckInStatus(

    @JvmField
    var attendeeId: Long,

    @JvmField
    var status: Status
) {

    /**
     * SerializedName maps the lowercase JSON values to these constants.
     */
    enum class Status {
        @SerializedName("passed")
        PASSED,

        @SerializedName("rejected")
        REJECTED
    }
}
