/*
 * Holds a meeting status with its two error codes and compares by all three, so equal instances
 * collapse in sets and maps.
 */
package com.syrefen.zoom

import us.zoom.sdk.MeetingStatus

class MeetingStatusInfo(
    val status: MeetingStatus,
    val errorCode: Int,
    val internalErrorCode: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingStatusInfo) return false

        if (status != other.status) return false
        if (errorCode != other.errorCode) return false
        if (internalErrorCode != other.internalErrorCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // Fields are mixed with a multiplier of 31; error codes 2 and 5 give 31*(31*h+2)+5 for
        // status hash h.
        result = 31 * result + errorCode
        result = 31 * result + internalErrorCode
        return result
    }

    override fun toString(): String {
        return "Status(status=$status, errorCode=$errorCode, internalErrorCode=$internalErrorCode)"
    }
}
