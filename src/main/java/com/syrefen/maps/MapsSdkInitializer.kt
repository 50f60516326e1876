/*
 * Initializes the Google Maps SDK as soon as it is constructed, asks for the legacy renderer, and
 * registers itself as the callback that logs which renderer the SDK actually reports.
 */
package com.syrefen.maps

import android.content.Context
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import logging.Logger

/**
 * The Maps SDK initializer.
 *
 * @constructor Creates an instance of the initializer.
 */
internal class MapsSdkInitializer(context: Context) : OnMapsSdkInitializedCallback {

    init {
        try {
            MapsInitializer.initialize(context, MapsInitializer.Renderer.LEGACY, this)
        } catch (e: Throwable) {
            // Any throwable is logged and not rethrown, so a failed initialization does not fail
            // construction.
            Logger.e("Maps", "Unable to initialize Maps SDK", e)
        }
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LEGACY -> Logger.d("Maps", "The legacy version of the renderer is used.")
            MapsInitializer.Renderer.LATEST -> Logger.d("Maps", "The latest version of the renderer is used.")
        }
    }

}
