/*
 * Lists what a presenter can ask of a map screen: toggle the spinner, progress, map and empty
 * views, show a pin, start or pause the map, report errors and control the panel.
 */
package com.syrefen.maps.ui.common

import services.ActivityService.ActivityListener
import com.syrefen.flow.ViewLifecycleListener

interface MapScreen : ViewLifecycleListener, ActivityListener {

    fun showSpinner()

    fun showProgress()

    fun showMap()

    fun hideSpinner()

    fun hideProgress()

    fun hideMap()

    fun showPin(pin: PinSource.PinItem)

    fun initMap()

    fun pauseMap()

    fun showError(error: String)

    fun showEmptyView()

    fun hideEmptyView()

    fun setSessionsButtonVisible(visible: Boolean)

    fun setDirectionsButtonVisible(visible: Boolean)

    fun collapsePanel()

}
