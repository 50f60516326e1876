/*
 * Provides the indoor version of the location screen, whose createMapView returns an
 * IndoorMapLayout. setPresenter casts the map view back to that type to attach an indoor
 * presenter.
 */
package com.syrefen.maps.ui.location

import android.content.Context
import android.util.AttributeSet
import com.syrefen.maps.ui.indoor.IndoorMapLayout
import com.syrefen.maps.ui.indoor.IndoorMapPresenterContract

/**
 * Specific implementation of [LocationMapView] to show a single map and pins.
 */
internal class IndoorLocationMapView constructor(
    context: Context, set: AttributeSet? = null, style: Int = 0
) : LocationMapView(context, set, style) {

    override val screenName = "Maps: Indoor"

    override fun createMapView(context: Context) = IndoorMapLayout(context)

    fun setPresenter(presenter: IndoorMapPresenterContract) {
        mapViewAs<IndoorMapLayout>().setPresenter(presenter)
    }
}
