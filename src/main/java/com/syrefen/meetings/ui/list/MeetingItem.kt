/*
 * Immutable row model for the meetings list; its equality decides whether the adapter module
 * treats a row as changed. Both custom equals and hashCode pairs compare and hash the same fields,
 * which keeps each pair consistent. Both pairs leave out Drawable fields, so rebuilding icons for
 * an otherwise unchanged item does not count as a change.
 */
package com.syrefen.meetings.ui.list

import android.graphics.drawable.Drawable
import com.syrefen.meetings.data.Meeting
import com.brarotix.adapter.ModularItem
import java.util.Date

/**
 * Meeting item for MeetingsView.
 */
data class MeetingItem(
    val meetingId: Long,
    val meetingStatus: Meeting.Status,
    val meetingStatusIcon: Drawable,
    val meetingInfo: MeetingInfo,
    val attendeeId: Long,
    val attendeeImage: String?,
    val attendeeAuthorized: Boolean,
    val unseen: Boolean,
    val startTime: Date?,
    val updateTime: Date
) : ModularItem {

    // The status icon is left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same runtime class rejects null and any other type before the cast
        // below.
        if (javaClass != other?.javaClass) return false

        other as MeetingItem

        if (meetingId != other.meetingId) return false
        if (meetingStatus != other.meetingStatus) return false
        if (meetingInfo != other.meetingInfo) return false
        if (attendeeId != other.attendeeId) return false
        if (attendeeImage != other.attendeeImage) return false
        if (attendeeAuthorized != other.attendeeAuthorized) return false
        if (unseen != other.unseen) return false
        if (startTime != other.startTime) return false
        if (updateTime != other.updateTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, multiplying by 31 at each step. The
        // nullable attendeeImage and startTime add 0 when null, which matches equals treating two
        // nulls as equal.
        var result = meetingId.hashCode()
        result = 31 * result + meetingStatus.hashCode()
        result = 31 * result + meetingInfo.hashCode()
        result = 31 * result + attendeeId.hashCode()
        result = 31 * result + (attendeeImage?.hashCode() ?: 0)
        result = 31 * result + attendeeAuthorized.hashCode()
        result = 31 * result + unseen.hashCode()
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + updateTime.hashCode()
        return result
    }

    /**
     * The generated equality of this data class compares meetingDate with MeetingDate's own
     * equals, so date icons are also ignored when comparing MeetingInfo and MeetingItem.
     */
    data class MeetingInfo(
        val firstName: String?,
        val lastName: String?,
        val company: String?,
        val position: String?,
        val meetingDate: MeetingDate?
    ) {
        data class MeetingDate(
            val dayValue: String,
            val dayIcon: Drawable,
            val timeValue: String,
            val timeIcon: Drawable
        ) {

            // Only the day and time values take part in equality and hashing.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as MeetingDate

                if (dayValue != other.dayValue) return false
                if (timeValue != other.timeValue) return false

                return true
            }

            override fun hashCode(): Int {
                // Hashes only dayValue and timeValue, the two fields that equals compares, so
                // equal dates always share a hash code.
                var result = dayValue.hashCode()
                result = 31 * result + timeValue.hashCode()
                return result
            }
        }
    }
}
