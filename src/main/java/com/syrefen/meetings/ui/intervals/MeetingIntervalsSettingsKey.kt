/*
 * Identifies the interval settings screen for one meeting in Flow navigation, and builds that
 * screen. createView wires a MeetingsIntervalsSettingsView to a presenter made from a model and a
 * FlowIntervalsRouter. The key declares a per-meeting scope, and createView fetches the service
 * under that same name, so the two strings must stay identical. meetingId and savedState survive
 * parceling through writeToParcel and ParcelCreator.
 */
package com.syrefen.meetings.ui.intervals

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.flow.ViewKey
import com.syrefen.meetings.ui.MeetingIntervalsScope
import com.syrefen.meetings.ui.MeetingsComponent2
import flow.ClassKey
import flow.Flow
import flow.ScopedKey

class MeetingIntervalsSettingsKey : ClassKey, ViewKey, Parcelable, ScopedKey {

    private val scope: ScopedKey.Scopes
    private val meetingId: Long
    /**
     * Passed to the router as its back target; when it is null, navigateBack falls back to the
     * activity's back press.
     */
    private val savedState: Parcelable?

    constructor(meetingId: Long, savedState: Parcelable? = null) {
        this.meetingId = meetingId
        this.savedState = savedState

        // Services of this key live in a scope named per meeting
        scope = ScopedKey.Scopes(
            setOf(MeetingsComponent2::class.java to "meeting-intervals-scope:$meetingId")
        )
    }

    override fun getScopes() = scope

    override fun createView(context: Context): MeetingsIntervalsSettingsView {
        val view = MeetingsIntervalsSettingsView(context)

        // requireNotNull throws if no service is registered under this name, and the cast fails if
        // the service is of another type.
        val scope = requireNotNull(
            Flow.getService<Any>("meeting-intervals-scope:$meetingId", context)
        ) as MeetingIntervalsScope
        val model = MeetingsIntervalsSettingsModel(meetingId, scope)
        val router = FlowIntervalsRouter(context, meetingId, savedState)
        val presenter = MeetingsIntervalsSettingsPresenter(model, router)

        view.presenter = presenter

        return view
    }

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel: meetingId first, then
     * savedState, which may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(meetingId)
        out.writeParcelable(savedState, flags)
    }

    override fun toString() = "MeetingIntervalsSettings"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MeetingIntervalsSettingsKey> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<MeetingIntervalsSettingsKey> {

        override fun createFromParcel(parcel: Parcel): MeetingIntervalsSettingsKey {
            return MeetingIntervalsSettingsKey(parcel.readLong(), parcel.readParcelable(MeetingIntervalsSettingsKey::class.java.classLoader))
        }

        override fun newArray(size: Int) = arrayOfNulls<MeetingIntervalsSettingsKey>(size)
    }
}
