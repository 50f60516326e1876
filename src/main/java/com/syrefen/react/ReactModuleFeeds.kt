package com.syrefen.react

import android.os.Bundle
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeMap

/**
 * Tells the React feed screen which event it belongs to, which module it runs and the text
 * properties it was opened with.
 */
class ReactModuleFeeds(
    reactContext: ReactApplicationContext,
    private val appId: Long,
    private val moduleName: String,
    private val bundle: Bundle?,
) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "Feeds"

    @ReactMethod
    fun getFeedSettings(promise: Promise) {
        val settings = WritableNativeMap()
        settings.putString("eventId", appId.toString())
        settings.putString("moduleName", moduleName)
        // The screen's text properties come along under their own keys.
        bundle?.keySet()?.forEach { key ->
            bundle.getString(key)?.let { settings.putString(key, it) }
        }
        promise.resolve(settings)
    }
}
