/*
 * Navigation key for the location picker, identified by an event id and an attendee id. Its scope
 * entry names the meeting details scope after the attendee, and createView looks up a service
 * under that same name to build the model, so the two strings must stay identical. It wires the
 * view, model, presenter and navigator together. Equality, hashing and parceling use both ids.
 */
package com.syrefen.meetings.ui.locations.list

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.flow.ViewKey
import com.syrefen.meetings.ui.MeetingDetailsScope
import com.syrefen.meetings.ui.MeetingDetailsScopeModel
import flow.Flow
import flow.ScopedKey

/**
 * Intended to pick a location for a meeting.
 *
 * @param attendeeId An identifier of the meeting participant.
 */
internal class MeetingLocationsKey(private val eventId: Long, private val attendeeId: Long) : ViewKey, Parcelable, ScopedKey {

    // The meeting details scope whose model the screen is built from.
    private val scopes = ScopedKey.Scopes(
            mapOf(MeetingDetailsScope::class.java to "meeting-details-scope:$attendeeId")
    )

    override fun getScopes(): ScopedKey.Scopes = scopes

    override fun createView(context: Context): MeetingsLocationsSelectionView {
        val view = MeetingsLocationsSelectionView(context)

        val eventId = eventId
        val attendeeId = attendeeId

        // requireNotNull throws IllegalArgumentException if no service has this name, and the cast
        // fails if the service is not a MeetingDetailsScopeModel.
        val model = MeetingsLocationsSelectionModel(
                eventId,
                requireNotNull(Flow.getService<Any>("meeting-details-scope:$attendeeId", context)) as MeetingDetailsScopeModel
        )

        // Set right after construction, before the view appears, because the view's lifecycle
        // callbacks and listeners call into the presenter.
        view.presenter = MeetingsLocationsSelectionPresenter(model, LocationResultNavigator(context))

        return view
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return when {
            other !is MeetingLocationsKey -> false
            eventId != other.eventId -> false
            else -> attendeeId == other.attendeeId
        }
    }

    override fun hashCode(): Int {
        // For eventId 2 and attendeeId 5 this gives 2 * 31 + 5 = 67.
        return eventId.hashCode() * 31 + attendeeId.hashCode()
    }

    override fun toString(): String {
        return "MeetingLocations[attendee=$attendeeId]"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(eventId)
        out.writeLong(attendeeId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MeetingLocationsKey> = object : Parcelable.Creator<MeetingLocationsKey> {

            override fun createFromParcel(source: Parcel): MeetingLocationsKey {
                // Arguments are evaluated left to right, so the reads match the write order:
                // eventId, then attendeeId.
                return MeetingLocationsKey(source.readLong(), source.readLong())
            }

            override fun newArray(size: Int): Array<MeetingLocationsKey?> = arrayOfNulls(size)

        }

    }

}
