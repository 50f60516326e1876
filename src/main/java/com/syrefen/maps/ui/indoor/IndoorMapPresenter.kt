/*
 * Shows an indoor floor-plan image as a ground overlay on a Google map and keeps the map selector
 * and the other view states in step with the model. Once the map is ready, coroutines on the
 * presenter's own scope collect the model's map list and the selected map. Each selection fits and
 * locks the camera to the image bounds, then starts an image request that decodes off the main
 * thread and replaces the single overlay. View updates are skipped while no view is attached.
 */
package com.syrefen.maps.ui.indoor

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.syrefen.ioScope
import com.syrefen.maps.data.IndoorItem
import com.syrefen.maps.ui.common.MapPresenter
import com.syrefen.maps.ui.common.MapScreen
import com.syrefen.maps.ui.pager.MapPagerRouter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.SphericalUtil
import com.google.maps.android.collections.GroundOverlayManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.RawResources

class IndoorMapPresenter(
    private val context: Context,
    private val model: IndoorMapModelContract,
    router: MapPagerRouter
) : MapPresenter(context, model, router), IndoorMapPresenterContract {
    private val scope = ioScope()
    /**
     * A replay of one hands the most recent map list to each new collector, including the one
     * restarted on every onMapReady call.
     */
    private val mapsFlow = MutableSharedFlow<List<IndoorItem>>(replay = 1)
    /**
     * Fixed 32 dp inset used when fitting the camera, converted with the system display metrics;
     * at density 3.0 this gives 96 px.
     */
    private val padding =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            32f,
            Resources.getSystem().displayMetrics
        ).toInt()

    private var overlayManager: GroundOverlayManager.Collection? = null
    private var overlay: GroundOverlay? = null

    private var view: IndoorMapView? = null

    /**
     * The request in flight, used to drop a repeated request for the same image; reset to null
     * when it finishes or fails.
     */
    private var currentRequest: ImageRequest? = null
    private var requestJob: Job? = null

    /**
     * Removes the overlay and forgets it, so a later add never leaves a stale image on the map.
     */
    private fun clearOverlay() {
        overlay?.let { overlayManager?.remove(it) }
        overlay = null
    }

    /**
     * Decodes on the IO dispatcher with the request's sampling options and places the image at the
     * origin, sized by the map's width and height in metres.
     */
    private suspend fun execute(request: ImageRequest): GroundOverlayOptions {
        return withContext(Dispatchers.IO) {
            val options = GroundOverlayOptions()
            val bitmap = model.decodeBitmap(request.map.imageUrl.orEmpty(), request.options)

            options
                .image(BitmapDescriptorFactory.fromBitmap(bitmap!!))
                .position(
                    request.origin,
                    request.map.width.toFloat(),
                    request.map.height.toFloat()
                )
        }
    }

    // Downsamples the map image more on devices with a small memory class
    private fun createDecodeOptions(): BitmapFactory.Options {
        val am = ContextCompat.getSystemService(context, ActivityManager::class.java)
        val opts = BitmapFactory.Options()

        // Each threshold crossed halves the sample size: a memory class of 256 keeps 1, 128 gives
        // 2, and 64 gives 4, so each side decodes at a quarter size. RGB_565 also uses two bytes
        // per pixel instead of four.
        var coef = 1

        // When no activity manager is returned, the image decodes at full resolution.
        if (am != null) {
            if (am.memoryClass < 200) {
                coef *= 2
            }

            if (am.memoryClass < 70) {
                coef *= 2
            }
        }

        opts.inSampleSize = coef
        opts.inPreferredConfig = Bitmap.Config.RGB_565

        return opts
    }

    private fun requestImage(request: ImageRequest) {
        // Equality compares only the image, so a new request for the same image is dropped even if
        // its origin or options differ.
        if (currentRequest == request) {
            return
        }

        // Captured locally, so the coroutine below keeps updating this view even after the field
        // changes.
        val view = view
        view?.hideSpinner()
        view?.hideMap()
        view?.showProgress()
        clearOverlay()

        // The previous job is cancelled before the new request is stored, so only the latest
        // request can add an overlay.
        requestJob?.cancel()
        currentRequest = request
        requestJob = scope.launch {
            try {
                val overlayOptions = execute(request)

                // Request state is cleared before adding, so a later request for the same image is
                // not skipped as a duplicate.
                requestJob = null
                currentRequest = null
                clearOverlay()

                overlay = overlayManager?.addGroundOverlay(overlayOptions)

                view?.hideProgress()
                view?.showMap()
            } catch (ce: CancellationException) {
                throw ce
            } catch (error: Throwable) {
                requestJob = null
                currentRequest = null

                view?.hideProgress()
                view?.hideMap()
                view?.showSpinner()
            }
        }
    }

    /**
     * Carries what one decode needs; equals and hashCode both use only the image, so they stay
     * consistent.
     */
    private class ImageRequest(
        val map: IndoorMapImage,
        val origin: LatLng,
        val options: BitmapFactory.Options
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ImageRequest

            if (map != other.map) return false

            return true
        }

        override fun hashCode(): Int {
            return map.hashCode()
        }
    }

    /**
     * Rebuilds a request from the first selected map the model emits and the current map center; a
     * matching pending request keeps running.
     */
    override fun onRetry() {
        scope.launch {
            try {
                val map = model.selectedMapFlow
                    .map { IndoorMapImage(it.imageUrl ?: "", it.width, it.height) }
                    .first()
                val origin = model.mapCenter
                val options = createDecodeOptions()

                requestImage(ImageRequest(map, origin, options))
            } catch (ce: CancellationException) {
                throw ce
            } catch (error: Throwable) {
                view?.hideProgress()
                view?.hideMap()
                view?.showSpinner()
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)

        clearOverlay()
        // Each GoogleMap gets its own overlay collection, which is why the old overlay is cleared
        // just before.
        overlayManager = GroundOverlayManager(map).newCollection()
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, RawResources.mapStyle))

        view?.setDirectionsButtonVisible(false)

        val scope = scope
        // Cancels collectors and any image job launched on this scope earlier, so no flow is
        // collected twice.
        scope.coroutineContext.cancelChildren()

        mapsFlow.onEach { maps ->
            view?.let { view ->
                view.setMaps(maps)
                // The selector appears only when there are at least two maps.
                view.setMapSelectorVisible(maps.size > 1)

                if (maps.isNotEmpty()) {
                    if (model.isMapSelectorVisible) {
                        view.hideEmptyView()
                    }

                    view.show()
                } else {
                    clearOverlay()

                    view.hide()
                    view.hideProgress()
                    view.hideSpinner()
                    view.hideMap()

                    if (model.isMapSelectorVisible) {
                        view.showEmptyView()
                    }
                }
            }
        }.launchIn(scope)

        model.selectedMapFlow
            .onEach { selected -> view?.setMapName(selected.name) }
            .launchIn(scope)

        model.maps
            .onEach { mapsFlow.emit(it) }
            .launchIn(scope)

        model.selectedMapFlow
            .map { selected -> IndoorMapImage(selected.imageUrl ?: "", selected.width, selected.height) }
            .onEach {
                // For example, a 200 by 100 image yields points 50 m north and south and 100 m
                // east and west of the center, so the bounds span 100 m by 200 m.
                val mapWidth = it.width
                val mapHeight = it.height
                val origin = model.mapCenter
                // Bounds of the map image in metres around the map center
                val topLeft = SphericalUtil.computeOffset(origin, mapHeight / 2.0, 0.0)
                val bottomLeft = SphericalUtil.computeOffset(origin, mapHeight / 2.0, 180.0)
                val bottomRight = SphericalUtil.computeOffset(origin, mapWidth / 2.0, 90.0)
                val topRight = SphericalUtil.computeOffset(origin, mapWidth / 2.0, 270.0)
                val edges = LatLngBounds.builder()
                    .include(topLeft)
                    .include(bottomLeft)
                    .include(bottomRight)
                    .include(topRight)
                    .build()

                // The minimum zoom is reset first so the camera can fit the new bounds. It is then
                // pinned at the fitted zoom to stop zooming out past the image.
                map.setMinZoomPreference(0f)
                map.setLatLngBoundsForCameraTarget(edges)
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(edges, padding))
                map.setMinZoomPreference(map.cameraPosition.zoom)

                requestImage(ImageRequest(it, origin, createDecodeOptions()))
            }
            .launchIn(scope)
    }

    override fun attachView(view: MapScreen) {
        // Any MapScreen that is not an IndoorMapView fails this cast with a ClassCastException.
        this.view = view as IndoorMapView
        super.attachView(view)
    }

    override fun onMapSelected(map: IndoorItem) {
        model.selectMap(map)
    }

    override fun detachView() {
        super.detachView()

        // Cancels collectors and the image job, removes the overlay and resets request state, so
        // the next attach and map-ready call start clean.
        scope.coroutineContext.cancelChildren()
        clearOverlay()
        requestJob?.cancel()
        requestJob = null
        currentRequest = null
        view?.hideMap()
        view = null
    }
}
