/*
 * Forwards analytics calls from WebView JavaScript to the injected AnalyticsEvents, turning an
 * optional JSON payload into event parameters.
 */
package com.syrefen.web.js

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import params.toEventParams
import analytics.AnalyticsEvents

class JsAnalytics : JsEnvironment, KoinComponent {

    override val name: String = "JsAnalytics"

    private val analytics: AnalyticsEvents by inject()

    @JavascriptInterface
    fun trackEvent(eventName: String, json: String?) {
        // A null json logs the event without params. Otherwise Gson parses it into a Map where
        // numbers become Double, so {"n":3} gives n = 3.0.
        analytics.logEvent(eventName, json?.let { toEventParams(Gson().fromJson(it, Map::class.java)) })
    }

    @JavascriptInterface
    fun trackScreen(screenName: String) {
        analytics.trackScreen(screenName)
    }
}
