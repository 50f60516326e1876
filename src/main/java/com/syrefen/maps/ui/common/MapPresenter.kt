/*
 * Drives a clustered pin map and its sliding detail panel. attachView checks Play Services, which
 * lets the view create the map. onMapReady then installs a ClusterManager with a PinRenderer and
 * starts collecting the model's pins. Each new pin list refills the clusters and is re-emitted
 * through pinsFlow, where the current selection is matched again by id. selectedPin is shared by
 * the click handlers, panel callbacks and router actions. detachView cancels the collectors and
 * drops the view, map and clusters, so onMapReady must run again before pins show.
 */
package com.syrefen.maps.ui.common

import android.content.Context
import android.content.Intent
import android.graphics.Point
import com.syrefen.ioScope
import com.syrefen.maps.ui.pager.MapPagerRouter
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import activity.findActivity
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

public open class MapPresenter(
    private val context: Context,
    private val model: PinSource,
    private val router: MapPagerRouter,
) : MapPresenterContract {

    private var view: MapScreen? = null
    private var map: GoogleMap? = null
    private var clusterManager: ClusterManager<PinSource.PinItem>? = null
    /**
     * This field is not cleared in detachView, so a later onMapReady can highlight the same pin
     * again through the new renderer.
     */
    private var selectedPin: PinSource.PinItem? = null

    /**
     * With replay = 1, the latest pin list is kept, and a collector launched by a later onMapReady
     * receives it at once.
     */
    protected val pinsFlow = MutableSharedFlow<List<PinSource.PinItem>>(replay = 1)

    private val scope = ioScope()

    override fun attachView(view: MapScreen) {
        this.view = view
        checkPlayServices()
    }

    override fun detachView() {
        // cancelChildren stops the running collectors but leaves the scope usable, so onMapReady
        // can launch into it again.
        scope.coroutineContext.cancelChildren()
        view?.pauseMap()
        view = null
        map = null
        clusterManager = null
    }

    override fun onDirectionsRequested() {
        selectedPin?.let {
            router.openDirections(it.position, it.title)
        }
    }

    override fun onSessionsRequested() {
        // The sessions route opens only for pins that have a groupId.
        selectedPin?.groupId?.let {
            router.openSessions(it)
        }
    }

    override fun onRetry() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This request code matches the error dialog shown by checkPlayServices, so availability
        // is checked again once the user returns from it.
        if (requestCode == GOOGLE_PLAY_SERVICES_DIALOG) {
            checkPlayServices()
        }
    }

    override fun onPanelStateChanged(panelState: SlidingUpPanelLayout.PanelState) {
        // Collapsing clears the selection first, which makes the early return below fire, so the
        // camera moves only on EXPANDED.
        if (panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            clearSelection()
        }
        val pin = selectedPin ?: return
        val map = map ?: return
        if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            map.animateCamera(CameraUpdateFactory.newLatLng(calculateCenterAboveSheet(pin, map)))
        }
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        // Clears markers from any earlier setup before a fresh ClusterManager takes over the map.
        map.clear()
        val clusterManager = ClusterManager<PinSource.PinItem>(context, map)
        val renderer = PinRenderer(context, map, clusterManager, model.pinCount)
        // Restores a selection made before the map was recreated.
        selectedPin?.let {
            renderer.setSelectedPin(it)
        }
        clusterManager.setRenderer(renderer)
        clusterManager.setOnClusterClickListener {
            zoomToCluster(it)
            hideSlidingPanel()
            true
        }
        clusterManager.setOnClusterItemClickListener { pin ->
            onPinSelected(pin)
            true
        }
        this.clusterManager = clusterManager
        map.setOnMapClickListener { hideSlidingPanel() }
        // The cluster manager reclusters whenever the camera settles, for example after a zoom.
        map.setOnCameraIdleListener(clusterManager)

        // Cancels collectors from an earlier onMapReady, so pins are never handled twice.
        scope.coroutineContext.cancelChildren()

        // If the selected pin is still in the new list, its fresh instance is restyled and shown.
        // Otherwise the panel is collapsed.
        pinsFlow.onEach {
            val pin = findPinInList(it)
            if (pin != null) {
                setSelectedPin(pin)
                view?.showPin(pin)
            } else {
                hideSlidingPanel()
            }
        }.launchIn(scope)

        // Every emission replaces all cluster items and reclusters before the list is passed on to
        // pinsFlow.
        model.observePins().onEach { pins ->
            this.clusterManager?.apply {
                clearItems()
                addItems(pins)
                cluster()
            }
            pinsFlow.emit(pins)
        }.launchIn(scope)
    }

    private fun onPinSelected(pin: PinSource.PinItem) {
        setSelectedPin(pin)
        map?.let { map ->
            map.animateCamera(CameraUpdateFactory.newLatLng(calculateCenterForPin(pin, map)))
        }
        view?.showPin(pin)
    }

    // Moves the camera so that the pin ends up in the upper part of the screen, above the expanded panel.
    private fun calculateCenterAboveSheet(pin: PinSource.PinItem, map: GoogleMap): LatLng {
        val displayMetrics = context.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val projection = map.projection
        val pinPoint = projection.toScreenLocation(pin.position)
        val dy = pinPoint.y
        val calcFactor = dy / screenHeight.toFloat()
        var offsetY = 0
        // Example: with a screen height of 2000 and a pin at y = 1000, the factor is 0.5, and
        // offsetY = 1000 − 0.22/0.5·1000 = 560. Shifting the centre down by 560 moves the pin up
        // to y = 440, which is 22% of the height.
        if (calcFactor > 0.22f) {
            offsetY = (dy - 0.22f / calcFactor * dy).toInt()
        }
        val center = map.cameraPosition.target
        val centerPoint = projection.toScreenLocation(center)
        return projection.fromScreenLocation(Point(centerPoint.x, centerPoint.y + offsetY))
    }

    // Moves the camera so that the pin keeps clear of the screen edges.
    private fun calculateCenterForPin(pin: PinSource.PinItem, map: GoogleMap): LatLng {
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val projection = map.projection
        val pinPoint = projection.toScreenLocation(pin.position)
        val dx = pinPoint.x
        val dy = pinPoint.y
        val horizontalFactor = dx / screenWidth.toFloat()
        val verticalFactor = dy / screenHeight.toFloat()
        var offsetX = 0
        var offsetY = 0

        // Moving the centre 10% of the width toward an edge brings a pin within 9% of that edge
        // inward by the same amount.
        if (horizontalFactor <= 0.09f) {
            offsetX = -(0.1f * screenWidth).toInt()
        } else if (horizontalFactor >= 0.91f) {
            offsetX = (0.1f * screenWidth).toInt()
        }
        // Example with height 2000: a pin at y = 200 gives offsetY = 200 − 0.25/0.1·200 = −300,
        // which puts it at y = 500. A pin at y = 1600 gives 1600 − 0.65/0.8·1600 = 300, which puts
        // it at y = 1300.
        if (verticalFactor < 0.25f) {
            offsetY = (dy - 0.25f / verticalFactor * dy).toInt()
        } else if (verticalFactor > 0.65f) {
            offsetY = (dy - 0.65f / verticalFactor * dy).toInt()
        }

        val center = map.cameraPosition.target
        val centerPoint = projection.toScreenLocation(center)
        val newCenter = Point(centerPoint.x + offsetX, centerPoint.y + offsetY)
        return projection.fromScreenLocation(newCenter)
    }

    private fun findPinInList(pins: List<PinSource.PinItem>): PinSource.PinItem? {
        val pin = selectedPin ?: return null
        // Matching is by id, so a newer instance of the same pin takes the place of the old one.
        return pins.firstOrNull { it.id == pin.id }
    }

    private fun zoomToCluster(cluster: Cluster<PinSource.PinItem>) {
        val map = map ?: return
        val boundsBuilder = LatLngBounds.builder()
        cluster.items.forEach {
            boundsBuilder.include(it.position)
        }
        val bounds = boundsBuilder.build()
        // The 100 px padding keeps the outermost pins of the cluster clear of the screen edges.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
    }

    private fun setSelectedPin(pin: PinSource.PinItem) {
        val clusterManager = clusterManager ?: return
        // The cast holds because onMapReady always installs a PinRenderer.
        val renderer = clusterManager.renderer as PinRenderer
        renderer.setSelectedPin(pin)
        // The previous marker is unstyled only when it belongs to a different pin. For the same
        // pin, it is restyled as selected below.
        selectedPin?.let {
            if (it.id != pin.id) {
                renderer.getMarker(it)?.let { marker ->
                    renderer.styleMarker(marker, it, false)
                }
            }
        }
        selectedPin = pin
        view?.setSessionsButtonVisible(pin.groupId != null)
        // When no marker is shown for the pin, only the renderer's recorded selection is updated.
        renderer.getMarker(pin)?.let { marker ->
            renderer.styleMarker(marker, pin, true)
        }
    }

    private fun clearSelection() {
        // The renderer's selection is reset even when no pin is selected.
        val clusterManager = clusterManager ?: return
        val renderer = clusterManager.renderer as PinRenderer
        renderer.clearSelection()
        val pin = selectedPin ?: return
        renderer.getMarker(pin)?.let { marker ->
            renderer.styleMarker(marker, pin, false)
        }
        selectedPin = null
        view?.setSessionsButtonVisible(false)
    }

    private fun hideSlidingPanel() {
        view?.collapsePanel()
    }

    private fun checkPlayServices() {
        val view = view ?: return
        val api = GoogleApiAvailability.getInstance()
        val status = api.isGooglePlayServicesAvailable(context.applicationContext)
        // A status of 0 is ConnectionResult.SUCCESS.
        if (status == 0) {
            view.initMap()
        } else {
            view.hideMap()
            view.hideProgress()
            if (api.isUserResolvableError(status)) {
                val dialog = api.getErrorDialog(
                    context.findActivity(),
                    status,
                    GOOGLE_PLAY_SERVICES_DIALOG
                )
                // getErrorDialog can return null, and in that case nothing is shown.
                dialog?.show()
            } else {
                view.showError(api.getErrorString(status))
            }
        }
    }

    internal companion object {

        private const val GOOGLE_PLAY_SERVICES_DIALOG = 3772
    }
}
