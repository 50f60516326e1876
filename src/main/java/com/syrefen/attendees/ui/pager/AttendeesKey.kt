/*
 * A navigation key for the attendee pager. Flow builds its screen by calling createView. The key
 * keeps its component id and entity id in a Parcel so it can be restored later. createView creates
 * one AttendeesRouter and passes it to both the pager model and the presenter, so page actions and
 * the toolbar search go through the same router.
 */
package com.syrefen.attendees.ui.pager

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.syrefen.attendees.AttendeeSearchType
import com.syrefen.attendees.ui.pager.attendees.AttendeesPagerModel
import com.syrefen.attendees.ui.search.AttendeesSearchKey
import com.syrefen.flow.FlowKey
import com.syrefen.flow.ViewKey
import flow.Flow
import org.koin.core.component.KoinComponent

class AttendeesKey(
    override val componentId: String,
    private val entityId: Long
) : ViewKey, FlowKey, Parcelable, KoinComponent {

    override fun createView(context: Context): View {
        // The router calls this lambda from openSearch; it opens the attendee-type search for the
        // same entity.
        val router = AttendeesRouter(entityId, context) {
            Flow.get(context).set(AttendeesSearchKey(entityId, AttendeeSearchType.ATTENDEE))
        }
        return AttendeesPagerView(context).apply {
            presenter = AttendeesPresenterImpl(context, AttendeesPagerModel(entityId, componentId, router), router)
        }
    }

    override fun toString() = "Attendees"

    /**
     * The string is written before the long, and createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(componentId)
        out.writeLong(entityId)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttendeesKey) return false

        if (componentId != other.componentId) return false
        if (entityId != other.entityId) return false

        return true
    }

    /**
     * Built from the same two fields as equals, so equal keys always produce the same hash.
     */
    override fun hashCode() = 31 * componentId.hashCode() + entityId.hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttendeesKey> {
            // The non-null assertion holds for parcels made by writeToParcel, because componentId
            // is declared non-null.
            override fun createFromParcel(parcel: Parcel) = AttendeesKey(parcel.readString()!!, parcel.readLong())
            override fun newArray(i: Int): Array<AttendeesKey?> = arrayOfNulls(i)
        }
    }
}
