/*
 * Exposes methods to web page JavaScript: the network connection type, the current view mode, and
 * switching screen rotation on or off. A rotation request is posted to the main looper and stored
 * in screenOrientation. onViewAppeared reapplies the stored value and onViewWillDisappear forces
 * portrait, so the page's choice returns whenever the view reappears.
 */
package com.syrefen.web.js

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import com.syrefen.ViewMode
import app.net.getNetworkType
import services.activityService

internal class JsEnvironmentImpl(private val context: Context, private val mode: () -> ViewMode) :
    JsEnvironment {

    override val name = "JsEnvironment"

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Portrait until the page enables rotation.
     */
    private var screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    @JavascriptInterface
    fun getNetworkConnectionType(): String = ContextCompat
        .getSystemService(context, ConnectivityManager::class.java)
        .getNetworkType()
        .connectionType()

    @JavascriptInterface
    fun setScreenRotationEnabled(enabled: Boolean) {
        // JavascriptInterface methods are not called on the main thread, so the activity change is
        // posted to it.
        handler.post { applyScreenRotation(enabled) }
    }

    private fun applyScreenRotation(enabled: Boolean) {
        screenOrientation = if (enabled) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        context.activityService.activity.requestedOrientation = screenOrientation
    }

    @JavascriptInterface
    fun getEnvironment(): Int = mode().ordinal

    override fun onViewAppeared() {
        context.activityService.activity.requestedOrientation = screenOrientation
    }

    override fun onViewWillDisappear() {
        context.activityService.activity.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
