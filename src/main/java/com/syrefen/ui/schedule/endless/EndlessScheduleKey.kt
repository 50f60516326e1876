/*
 * Identifies the endless schedule screen by an event id and a component id, builds that screen's
 * view, and lets the key be written to and rebuilt from a Parcel. createView attaches a pager
 * presenter to a RegularScheduleView. That presenter's model, its two routers and the presenter's
 * own router all receive the same eventId. writeToParcel and CREATOR must handle the two fields in
 * the same order: the long first, then the string.
 */
package com.syrefen.ui.schedule.endless

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.flow.FlowKey
import com.syrefen.flow.ViewKey
import com.syrefen.flow.getDefaultOrigin
import com.syrefen.flow.isAnimatedByDefault
import com.syrefen.flow.isModalByDefault
import com.syrefen.ui.schedule.common.DefaultScheduleRouter
import com.syrefen.ui.schedule.regular.RegularScheduleView
import com.syrefen.ui.schedule.tags.button.TagsScreenRouter
import org.koin.core.component.KoinComponent

/**
 * A [FlowKey] for navigation to the endless schedule screen.
 *
 * @param eventId Is passed in order to load the data for the schedule model.
 */
internal data class EndlessScheduleKey(
    public val eventId: Long,
    override val componentId: String,
) : ViewKey, FlowKey, Parcelable, KoinComponent {

    override val isAnimated: Boolean
        get() = isAnimatedByDefault()

    override val isFadingIn: Boolean
        get() = isModalByDefault()

    override val origin: ViewKey.Origin
        get() = getDefaultOrigin()

    override fun createView(context: Context): RegularScheduleView {
        // The model gets the schedule and tags routers, while the presenter gets its own
        // endless-schedule router, so navigation is split between them.
        return RegularScheduleView(context).apply {
            presenter =
                EndlessSchedulePagerPresenter(
                    context,
                    EndlessSchedulePagerModel(
                        eventId,
                        componentId,
                        DefaultScheduleRouter(context, eventId),
                        TagsScreenRouter(context, eventId, componentId),
                    ),
                    DefaultEndlessScheduleRouter(context, eventId),
                )
            setSwipeEnabled(false)
        }
    }

    /**
     * Fixed text replaces the data-class default, so neither id appears in the string.
     */
    override fun toString() = "EndlessSchedule"

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Field order here is the contract that createFromParcel reads back.
        out.writeLong(eventId)
        out.writeString(componentId)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<EndlessScheduleKey> =
            object : Parcelable.Creator<EndlessScheduleKey> {
                // Reads the long, then the string, matching writeToParcel. The !! throws if the
                // string was written as null.
                override fun createFromParcel(parcel: Parcel) =
                    EndlessScheduleKey(
                        parcel.readLong(),
                        parcel.readString()!!,
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<EndlessScheduleKey>(size)
            }
    }
}
