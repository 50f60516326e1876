/*
 * Drives the global map screen: once a screen is attached and the map is ready, it configures the
 * map's controls and style, reveals the map, moves the camera to fit the pins and keeps the map
 * type in step with the model. A location tap checks location permissions and then follows
 * location updates with the camera. Every collector runs in one presenter scope whose children are
 * cancelled on detach and at the start of each map-ready setup. attachView must come before
 * onMapReady; otherwise the map is never stored and none of this setup runs.
 */
package com.syrefen.maps.ui.global

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.syrefen.R
import com.syrefen.ioScope
import com.syrefen.maps.ui.common.MapPresenter
import com.syrefen.maps.ui.common.MapScreen
import com.syrefen.maps.ui.pager.MapPagerRouter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class GlobalMapPresenter(context: Context, model: GlobalMapStatus, router: MapPagerRouter) :
    MapPresenter(context, model, router),
    GlobalMapPresenterContract {

    private var screen: GlobalMapScreen? = null
    private var googleMap: GoogleMap? = null
    private val presenterContext = context
    private val globalModel = model
    private val presenterScope: CoroutineScope = ioScope()

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)

        // With no screen attached, the method stops after the base call, so googleMap stays null
        // and later location taps cannot move the camera.
        val view: GlobalMapScreen = screen ?: return

        googleMap = map

        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isCompassEnabled = false
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(presenterContext, R.raw.map_style))

        view.setDirectionsButtonVisible(true)

        updateMyLocationEnabled()
        view.locationManager.requestPermissions()

        // Cancels collectors from an earlier map-ready call, so a repeated call does not stack
        // duplicate pin and map-type collectors on the same scope.
        presenterScope.coroutineContext.cancelChildren()
        presenterScope.launch {
            delay(100L)
            view.hideProgress()
            view.showMap()
        }
        pinsFlow.onEach {
            // Two or more pins frame their bounds with 100 px padding. Exactly one pin centres the
            // camera at zoom 14. An empty list leaves the camera where it is.
            if (it.size > 1) {
                val bounds = LatLngBounds.Builder()
                it.forEach { pin -> bounds.include(pin.position) }
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
            }
            else if (it.isNotEmpty()) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(it[0].position, 14f))
            }
        }.launchIn(presenterScope)
        globalModel.observeMapType().onEach {
            map.mapType = it
        }.launchIn(presenterScope)
    }

    override fun onLocationClicked() {
        val view = screen ?: return

        // Both fine and coarse permission must be granted; if either is missing, only the error
        // message is shown. Each granted tap launches another location collector, which lasts
        // until detach or the next map-ready call.
        if (ContextCompat.checkSelfPermission(presenterContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(presenterContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            view.locationManager.requestPermissions()
            view.locationManager.locationFlow.onEach { loc ->
                updateMyLocationEnabled()
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(loc.latitude, loc.longitude), 14f))
            }.launchIn(presenterScope)
        } else {
            val error = presenterContext.getString(R.string.map_error_permission)
            view.showError(error)
        }
    }

    override fun attachView(view: MapScreen) {
        // The cast throws if the view is not a GlobalMapScreen.
        screen = view as GlobalMapScreen
        super.attachView(view)
    }

    override fun detachView() {
        super.detachView()
        screen = null
        // Only the children are cancelled, so the same scope can still launch work after a later
        // attach.
        presenterScope.coroutineContext.cancelChildren()
    }

    /**
     * Turns the my-location layer on only when both permissions are granted. The layer is never
     * switched off here, and nothing happens before a map is stored.
     */
    private fun updateMyLocationEnabled() {
        val map = googleMap ?: return

        if (ContextCompat.checkSelfPermission(presenterContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(presenterContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        map.isMyLocationEnabled = true
    }

    companion object
}
