/*
 * Provides the Google Maps version of the location screen. The base class builds the toolbar
 * layout and calls createMapView to get a GlobalMapView. This class also acts as a LifecycleOwner,
 * backed by a FlowLifecycleOwner, and passes that lifecycle to the map view. Callers connect the
 * map by calling setPresenter after construction.
 */
package com.syrefen.maps.ui.location

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.lifecycle.forwardLifecycleTo
import com.syrefen.maps.ui.global.GlobalMapPresenterContract
import com.syrefen.maps.ui.global.GlobalMapView

/**
 * Specific implementation of [LocationMapView] to show a single map and pins using Google Maps.
 */
internal class GoogleLocationMapView constructor(
    context: Context, set: AttributeSet? = null, style: Int = 0
) : LocationMapView(context, set, style), LifecycleOwner {

    override val screenName = "Maps: Google"

    private val lifecycleOwner = FlowLifecycleOwner()

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    init {
        // The base constructor has already created and added mapView when this runs, so the
        // lifecycle is attached to that same instance.
        lifecycle.forwardLifecycleTo(mapView)
    }

    override fun createMapView(context: Context) = GlobalMapView(context)

    fun setPresenter(presenter: GlobalMapPresenterContract) {
        // The unchecked cast matches because createMapView always returns a GlobalMapView.
        mapViewAs<GlobalMapView>().setPresenter(presenter)
    }
}
