package com.syrefen.maps.ui.global

import com.syrefen.maps.ui.common.MapScreen

/**
 * The global map's screen: a map screen that also holds the location manager behind the
 * "my location" button.
 */
interface GlobalMapScreen : MapScreen {

    val locationManager: LocationManager
}
