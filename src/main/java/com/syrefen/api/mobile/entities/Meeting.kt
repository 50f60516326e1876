package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

class Meeting {
    var id: Long = 0
        private set
    var attendeeId: Long = 0
        private set

    @SerializedName("status")
    private var _status: Status? = null
    var subject: String? = null
        private set

    @JsonAdapter(DateAdapter::class)
    var startTime: Date? = null
        private set

    @SerializedName("statusUpdateDateUtc")
    @JsonAdapter(DateAdapter::class)
    var updatedAt: Date? = null
        private set

    @SerializedName("placeInfo")
    var location: MeetingLocation? = null
        private set

    enum class Status {
        @SerializedName("None") NONE,
        @SerializedName("Confirmed") CONFIRMED,
        @SerializedName("Canceled") CANCELED,
        @SerializedName("Finished") FINISHED,
        @SerializedName("NeedConfirmation") NEED_CONFIRMATION,
        @SerializedName("WaitConfirmation") WAIT_CONFIRMATION
    }

    /**
     * A null stored status reads as NONE, so this never returns null.
     */
    val status: Status get() = _status ?: Status.NONE

    /**
     * Compares the stored _status, not status. One meeting with null and another with NONE are
     * therefore unequal, although both read NONE.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Meeting) return false
        if (id != other.id) return false
        if (attendeeId != other.attendeeId) return false
        if (_status != other._status) return false
        if (subject != other.subject) return false
        if (startTime != other.startTime) return false
        if (updatedAt != other.updatedAt) return false
        return location == other.location
    }

    /**
     * Uses the same fields as equals. Each nullable field hashes as 0 when null.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + attendeeId.hashCode()
        result = 31 * result + (_status?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Meeting(id=$id, attendeeId=$attendeeId, _status=$_status, subject=$subject, startTime=$startTime, updatedAt=$updatedAt, location=$location)"
    }
}
