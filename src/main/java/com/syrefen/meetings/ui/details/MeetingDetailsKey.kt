/*
 * Navigation key that builds the meeting details screen and is saved to and restored from a
 * Parcel. It declares a scope named from the attendee id, and createView fetches that scope's
 * service to build the model and presenter. writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.syrefen.meetings.ui.details

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.flow.ViewKey
import com.syrefen.meetings.MeetingAction
import com.syrefen.meetings.ui.MeetingDetailsScope
import com.syrefen.meetings.ui.MeetingDetailsScopeModel
import flow.Flow
import flow.ScopedKey

class MeetingDetailsKey(

    private val eventId: Long,
    private val attendeeId: Long,
    private val meetingId: Long?,
    private val action: MeetingAction

) : ViewKey, Parcelable, ScopedKey {

    /**
     * This name must stay identical to the one passed to Flow.getService in createView so the
     * lookup targets this key's scope.
     */
    private val scopes =
        ScopedKey.Scopes(setOf(MeetingDetailsScope::class.java to "meeting-details-scope:$attendeeId"))

    override fun getScopes(): ScopedKey.Scopes = scopes

    override fun createView(context: Context): MeetingDetailsView {

        val view = MeetingDetailsView(context)
        // requireNotNull throws IllegalArgumentException when the service is missing, and the cast
        // throws for another type; inside with, this is the scope model.
        val model = with(
            requireNotNull(
                Flow.getService<Any>("meeting-details-scope:$attendeeId", context)
            ) as MeetingDetailsScopeModel
        ) {

            MeetingDetailsModel(context, eventId, attendeeId, meetingId, action, this)
        }

        view.presenter = MeetingDetailsPresenter(model, MeetingDetailsRouter(context))

        return view
    }

    override fun describeContents(): Int = 0

    override fun toString() = "Meeting[attendee=$attendeeId, meeting=$meetingId, action=$action]"

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeLong(eventId)
        out.writeLong(attendeeId)

        // A flag int precedes the optional id: null writes only 0, while 42 writes 1 then 42.
        if (meetingId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(meetingId)
        }

        // The enum is stored by name, so renaming a MeetingAction constant makes valueOf throw for
        // keys saved earlier.
        out.writeString(action.name)
    }

    internal companion object {

        @JvmField

        val CREATOR: Parcelable.Creator<MeetingDetailsKey> =
            object : Parcelable.Creator<MeetingDetailsKey> {

                // Arguments evaluate left to right, matching write order and reading the flag
                // before the optional id.
                override fun createFromParcel(parcel: Parcel) =

                    MeetingDetailsKey(
                        parcel.readLong(),
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        MeetingAction.valueOf(parcel.readString()!!)
                    )

                override fun newArray(size: Int): Array<MeetingDetailsKey?> = arrayOfNulls(size)
            }
    }
}
