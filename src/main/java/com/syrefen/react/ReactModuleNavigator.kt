/*
 * Exposes a native module named Navigator so JavaScript can open an app path or close the current
 * React screen. Opening goes through the injected Navigator and settles a JS promise, while
 * closing goes through ReactRouter. Both calls run as coroutines in a scope owned by the module,
 * and that scope is cancelled when the React instance is destroyed.
 */
package com.syrefen.react

import android.content.Context
import bundles.asBundle
import com.syrefen.app.Navigator
import com.syrefen.mainScope
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ReactModuleNavigator(
    reactContext: ReactApplicationContext,
    private val context: Context,
    private val router: ReactRouter,
) : ReactContextBaseJavaModule(reactContext), KoinComponent {

    private val paths: Navigator by inject()

    private val scope = mainScope()

    override fun getName(): String = "Navigator"

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        // Coroutines still pending at teardown are cancelled, so their promise is never resolved
        // or rejected, because cancellation is rethrown below.
        scope.coroutineContext.cancel()
    }

    @ReactMethod
    fun openAppPath(path: String, properties: ReadableMap?, promise: Promise) {
        scope.launch {
            try {
                // The optional ReadableMap becomes a HashMap and then a Bundle, and a null map
                // still goes through asBundle. The promise resolves with null only after open
                // returns.
                paths.open(context, path, properties?.toHashMap().asBundle())
                promise.resolve(null)
            } catch (e: CancellationException) {
                // Let coroutine cancellation propagate
                throw e
            } catch (e: Throwable) {
                // Any other failure rejects the promise with this fixed code and a message naming
                // the path, carrying the original throwable.
                promise.reject(
                    "ev_navigator_incorrect_arguments",
                    "Unable to open path $path",
                    e
                )
            }
        }
    }

    @ReactMethod
    fun close() {
        // Dispatchers.Main runs router.close on the main thread whatever the scope's own
        // dispatcher is, and nothing is reported back to JavaScript.
        scope.launch(Dispatchers.Main) { router.close() }
    }
}
