/*
 * Declares building a Parcelable key from an attendee id and a ZoomMeeting.
 */
package com.syrefen

import android.os.Parcelable
import com.syrefen.zoom.ZoomMeeting

interface ZoomKeyFactory {

    fun createZoomKey(attendeeId: Long, meeting: ZoomMeeting): Parcelable

}
