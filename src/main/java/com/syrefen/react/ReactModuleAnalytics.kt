/*
 * Exposes a React Native module named Analytics whose methods forward JavaScript calls to the
 * injected AnalyticsEvents.
 */
package com.syrefen.react

import analytics.AnalyticsEvents
import bundle.toBundle
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReactModuleAnalytics(
        reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext), KoinComponent {

    private val analytics by inject<AnalyticsEvents>()

    override fun getName(): String {
        return "Analytics"
    }

    @ReactMethod
    fun trackEvent(event: String?, params: ReadableMap?) {
        // A null event name is dropped; params go through a map into a Bundle before logging.
        event?.let { analytics.logEvent(it, params?.toHashMap().toBundle()) }
    }

    @ReactMethod
    fun trackScreen(screen: String?) {
        // A null screen name is ignored.
        screen?.let { analytics.trackScreen(it) }
    }
}
