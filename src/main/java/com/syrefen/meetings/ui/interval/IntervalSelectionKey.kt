/*
 * A navigation key that builds the interval-selection screen and can be restored from a Parcel
 * with its four fields. createView looks up the meeting-intervals scope under the same name that
 * getScopes declares, so Flow must have created that scope before the view is built. It then wires
 * a model, a ContextRouter and a presenter into a new layout.
 */
package com.syrefen.meetings.ui.interval

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.flow.ViewKey
import com.syrefen.meetings.ui.MeetingIntervalsScope
import com.syrefen.meetings.ui.MeetingsComponent2
import flow.Flow
import flow.ScopedKey
import java.util.Date

internal class IntervalSelectionKey(
    private val meetingId: Long,
    private val day: Long,
    private val start: Date?,
    private val end: Date?
) : flow.ClassKey(), ViewKey, Parcelable, ScopedKey {

    /**
     * The scope name embeds meetingId, so each meeting gets its own MeetingsComponent2 scope, and
     * createView looks it up by the identical string.
     */
    private val scope = ScopedKey.Scopes(
        mapOf(MeetingsComponent2::class.java to "meeting-intervals-scope:$meetingId")
    )

    override fun getScopes(): ScopedKey.Scopes = scope

    override fun createView(context: Context): IntervalSelectionLayout {
        val view = IntervalSelectionLayout(context)

        // requireNotNull throws if no service is registered under that name, and the cast throws
        // if the service is not a MeetingIntervalsScope.
        val scope = requireNotNull(
            Flow.getService<Any>("meeting-intervals-scope:$meetingId", context)
        ) as MeetingIntervalsScope

        val model = MeetingsIntervalSelectionModel(day, scope, start, end)
        val router = ContextRouter(context)
        view.presenter = MeetingsIntervalSelectionPresenter(model, router)

        return view
    }

    override fun toString(): String = "MeetingIntervals[day=$day]"

    /**
     * The write order must match the read order in createFromParcel. The dates are written as
     * Serializable, so a null start or end reads back as null.
     */
    override fun writeToParcel(out: Parcel, flagsUnused: Int) {
        out.writeLong(meetingId)
        out.writeLong(day)
        out.writeSerializable(start)
        out.writeSerializable(end)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<IntervalSelectionKey> = KeyCreator()
    }

    class KeyCreator : Parcelable.Creator<IntervalSelectionKey> {
        override fun createFromParcel(input: Parcel) = IntervalSelectionKey(
            meetingId = input.readLong(),
            day = input.readLong(),
            start = input.readSerializable() as Date?,
            end = input.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<IntervalSelectionKey?> {
            return arrayOfNulls(size)
        }
    }
}
