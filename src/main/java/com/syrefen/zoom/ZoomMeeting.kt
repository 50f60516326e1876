/*
 * Meeting data that can cross Intent or process boundaries as a Parcelable. writeToParcel and
 * CREATOR must use the same order: id, password, title, then a presence flag and the optional
 * stream id.
 */
package com.syrefen.zoom

import android.os.Parcel
import android.os.Parcelable

data class ZoomMeeting(
    val meetingId: String,
    val meetingPassword: String?,
    val title: String,
    val streamId: Long?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(meetingId)
            writeString(meetingPassword)
            writeString(title)

            // A nullable Long has no direct parcel form, so a flag comes first: 0 means null, and
            // 1 means a long follows. For example, a streamId of 42 writes 1 and then 42.
            if (streamId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(streamId)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<ZoomMeeting> {

            override fun createFromParcel(parcel: Parcel): ZoomMeeting? {
                return ZoomMeeting(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<ZoomMeeting?> {
                return arrayOfNulls(size)
            }
        }
    }
}
