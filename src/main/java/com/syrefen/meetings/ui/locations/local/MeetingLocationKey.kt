/*
 * Parcelable key that builds the location editor for one meeting, wiring a CustomLocationView to a
 * presenter over that meeting's model and an activity router.
 */
package com.syrefen.meetings.ui.locations.local

import android.content.Context
import android.os.Parcelable
import com.syrefen.flow.ViewKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeetingLocationKey(
    private val meetingId: Long,
) :
    ViewKey, Parcelable {

    override fun createView(context: Context): CustomLocationView =
        CustomLocationView(context).apply {
            presenter = (
                MeetingsEditLocationPresenter(
                    model = MeetingsEditLocationModel(meetingId),
                    router = ActivityRouter(context)
                )
            )
        }

    /**
     * Same label for every key, whatever meetingId holds.
     */
    override fun toString(): String = "MeetingLocationEditor"
}
