package com.syrefen.maps

import android.content.Context
import attendees.AttendeeStatus
import attendees.AttendeesRouter
import com.syrefen.ProfileNavigator
import com.syrefen.maps.ui.location.LocationMapKey
import com.syrefen.maps.ui.pager.MapViewKey
import flow.Flow

/**
 * Implementation of the maps navigator.
 */
internal class MapsNavigatorImpl : ProfileNavigator {

    /**
     * For maps, the profile key is the map pager key for the given component.
     */
    override fun createProfileKey(eventId: Long, componentId: String): MapViewKey =
        MapViewKey(eventId, componentId)

    override fun openProfile(context: Context, eventId: Long, title: String, status: AttendeeStatus?, router: AttendeesRouter?) {
        // The title, status and router travel inside the key to the location map screen.
        Flow.get(context).set(LocationMapKey(eventId, title, status, router))
    }

}
