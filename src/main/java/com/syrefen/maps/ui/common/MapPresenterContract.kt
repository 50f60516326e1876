/*
 * Lists the calls a map screen makes into its presenter: attaching and detaching the view, retry
 * and panel button actions, panel state changes and map readiness, plus activity results.
 */
package com.syrefen.maps.ui.common

import services.ActivityService.ActivityListener
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.google.android.gms.maps.GoogleMap

interface MapPresenterContract : ActivityListener {

    fun attachView(newView: MapScreen)

    fun detachView()

    fun onRetry()

    fun onSessionsRequested()

    fun onDirectionsRequested()

    fun onPanelStateChanged(newState: SlidingUpPanelLayout.PanelState)

    fun onMapReady(map: GoogleMap)

}
