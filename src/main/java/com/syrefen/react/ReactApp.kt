/*
 * Contract for a React application hosted in a ReactRootView, receiving its view lifecycle events,
 * back presses and activity results.
 */
package com.syrefen.react

import android.content.Intent
import com.facebook.react.ReactRootView

internal interface ReactApp {
    fun attach(view: ReactRootView, completion: () -> Unit)

    val isLoaded: Boolean

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun onBackPressed(): Boolean

    fun onViewAppeared()

    fun onViewDisappeared()

    fun onViewDestroyed()
}
