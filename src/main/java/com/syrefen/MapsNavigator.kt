package com.syrefen

import android.content.Context
import android.os.Parcelable
import maplocation.MapReference
import maplocation.PinReference

interface MapsNavigator {

    fun createMapKey(eventId: Long, componentId: String): Parcelable

    /**
     * Opens the location map of the event with the given map and pin.
     */
    fun openLocationMap(
        context: Context,
        eventId: Long,
        title: String,
        map: MapReference?,
        pin: PinReference?
    )

}
