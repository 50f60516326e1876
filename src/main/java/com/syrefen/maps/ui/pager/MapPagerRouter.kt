package com.syrefen.maps.ui.pager

import com.google.android.gms.maps.model.LatLng

/**
 * Where the map pages lead: directions to a location, and the sessions held at a location group.
 */
interface MapPagerRouter {

    fun openDirections(location: LatLng, title: String?)

    fun openSessions(groupId: Long)
}
