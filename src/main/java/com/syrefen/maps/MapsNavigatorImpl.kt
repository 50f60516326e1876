package com.syrefen.maps

import android.content.Context
import com.syrefen.MapsNavigator
import com.syrefen.maps.ui.location.LocationMapKey
import com.syrefen.maps.ui.pager.MapViewKey
import flow.Flow
import maplocation.MapReference
import maplocation.PinReference

/**
 * Implementation of the maps navigator.
 */
internal class MapsNavigatorImpl : MapsNavigator {

    /**
     * The map key is the map pager key for the given component.
     */
    override fun createMapKey(eventId: Long, componentId: String): MapViewKey =
        MapViewKey(eventId, componentId)

    override fun openLocationMap(context: Context, eventId: Long, title: String, map: MapReference?, pin: PinReference?) {
        // The title, map and pin travel inside the key to the location map screen.
        Flow.get(context).set(LocationMapKey(eventId, title, map, pin))
    }

}
