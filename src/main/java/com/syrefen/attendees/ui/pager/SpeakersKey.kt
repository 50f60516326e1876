/*
 * A navigation key for the speaker pager. It differs from the attendee key only in the pager model
 * it builds, the search type its router opens and its label. Flow creates the screen through
 * createView and restores the key from a Parcel that holds the component id and entity id.
 */
package com.syrefen.attendees.ui.pager

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.syrefen.attendees.AttendeeSearchType
import com.syrefen.attendees.ui.pager.speakers.SpeakersPagerModel
import com.syrefen.attendees.ui.search.AttendeesSearchKey
import com.syrefen.flow.FlowKey
import com.syrefen.flow.ViewKey
import flow.Flow
import org.koin.core.component.KoinComponent

class SpeakersKey(
    override val componentId: String,
    private val entityId: Long
) : ViewKey, FlowKey, Parcelable, KoinComponent {

    override fun createView(context: Context): View {
        // This lambda opens the speaker-type search for the same entity, and the one router
        // instance is shared by the model and the presenter.
        val router = AttendeesRouter(entityId, context) {
            Flow.get(context).set(AttendeesSearchKey(entityId, AttendeeSearchType.SPEAKER))
        }
        return AttendeesPagerView(context).apply {
            presenter = AttendeesPresenterImpl(context, SpeakersPagerModel(entityId, componentId, router), router)
        }
    }

    override fun toString() = "Speakers"

    /**
     * Write order (string, then long) must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(componentId)
        out.writeLong(entityId)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check means an AttendeesKey with identical fields is never equal to this key.
        if (other !is SpeakersKey) return false

        if (componentId != other.componentId) return false
        if (entityId != other.entityId) return false

        return true
    }

    override fun hashCode() = 31 * componentId.hashCode() + entityId.hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpeakersKey> {
            // Reads the component id first and the entity id second, the same order writeToParcel
            // uses.
            override fun createFromParcel(parcel: Parcel) = SpeakersKey(parcel.readString()!!, parcel.readLong())
            override fun newArray(i: Int): Array<SpeakersKey?> = arrayOfNulls(i)
        }
    }
}
