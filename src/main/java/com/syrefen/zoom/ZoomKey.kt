/*
 * Navigation key for a meeting screen. createView builds the meeting view and wires a presenter
 * with a model, an activity closer and a dialog factory taken from Koin. The key is parceled as
 * the event id followed by the meeting. Equality compares those ids plus the stream id and ignores
 * the title.
 */
package com.syrefen.zoom

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.flow.ViewKey
import com.syrefen.flow.getDefaultOrigin
import com.syrefen.flow.isAnimatedByDefault
import com.syrefen.flow.isModalByDefault
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import activity.findActivity

internal class ZoomKey(
    private val meetingId: Long,
    private val meeting: ZoomMeeting
) : ViewKey, KoinComponent {
    override val isFadingIn: Boolean get() = isModalByDefault()

    override val isAnimated: Boolean get() = isAnimatedByDefault()

    override val origin: ViewKey.Origin get() = getDefaultOrigin()

    override fun createView(context: Context): ZoomMeetingView {
        return ZoomMeetingView(context).apply {
            setTitle(meeting.title)

            // The key's own meetingId becomes the model's eventId, separate from the meeting's
            // meetingId.
            presenter =
                ZoomPresenter(
                    context = context,
                    model = ZoomModel(
                        eventId = meetingId,
                        meeting = meeting
                    ),
                    router = ActivityCloser(context),
                    zoomUi = get<ZoomDialogFactory>()
                )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two keys that differ only in meeting title are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZoomKey) return false

        if (meetingId != other.meetingId) return false
        if (meeting.meetingId != other.meeting.meetingId) return false
        if (meeting.streamId != other.meeting.streamId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = meetingId.hashCode()
        result = 31 * result + meeting.meetingId.hashCode()
        // A null stream id contributes 0, matching equals, where two null stream ids compare
        // equal.
        result = 31 * result + (meeting.streamId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Zoom[meeting=${meeting.meetingId}]"
    }

    /**
     * The write order must match createFromParcel: the long first, then the meeting.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(meetingId)
        out.writeParcelable(meeting, flags)
    }

    private class ActivityCloser(private val context: Context) : ScreenCloser {
        override fun close() {
            // Closing sends a back press to the activity found from this context.
            context.findActivity().onBackPressed()
        }
    }

    internal class ZoomKeyParcelCreator : Parcelable.Creator<ZoomKey> {
        override fun createFromParcel(parcel: Parcel): ZoomKey {
            return ZoomKey(
                meetingId = parcel.readLong(),
                meeting = parcel.readParcelable(ZoomKey::class.java.classLoader) as ZoomMeeting
            )
        }

        override fun newArray(size: Int): Array<out ZoomKey?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZoomKey> = ZoomKeyParcelCreator()
    }
}
