/*
 * Exposes methods that page JavaScript can call, each of which launches a coroutine in the shared
 * scope so the calling thread returns at once. open turns optional JSON properties into a bundle
 * and passes it with the uri to the injected Navigator. openMenu and close forward to the
 * JsCallbacks given at construction. Every call logs its outcome, rethrows cancellation and
 * swallows any other error.
 */
package com.syrefen.web.js

import android.content.Context
import android.webkit.JavascriptInterface
import bundle.toBundle
import com.syrefen.app.Navigator
import com.syrefen.ioScope
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class JsNavigator(private val context: Context, private val router: JsCallbacks) : JsEnvironment, KoinComponent {

    override val name: String = "JsNavigator"

    private val navigator: Navigator by inject()
    /**
     * All three bridge methods share this scope, and each call launches its own coroutine, so
     * nothing here orders one call after another.
     */
    private val scope: CoroutineScope = ioScope()

    @JavascriptInterface
    fun open(uri: String, jsonProperties: String?) {
        scope.launch {
            Logger.info(name, "Open uri request: uri = $uri, properties = $jsonProperties")

            if (uri.isBlank()) {
                Logger.info(name, "Open uri request failed: uri is empty")
                return@launch
            }

            try {
                withContext(Dispatchers.IO) {
                    // A null argument becomes an empty string, which Gson parses to null, so
                    // orEmpty turns it into an empty map and an empty bundle.
                    val properties = Gson().fromJson<Map<String, Any>>(jsonProperties ?: "", MapTypeToken().type).orEmpty()
                    navigator.open(context, uri, properties.toBundle())
                }

                Logger.info(name, "Open uri request success")
            } catch (error: CancellationException) {
                // Rethrown so that cancelling the scope still ends the coroutine instead of being
                // logged as a failure.
                throw error
            } catch (error: Throwable) {
                Logger.warn(name, "Open uri request failed: ${error.message}")
            }
        }
    }

    @JavascriptInterface
    fun openMenu() {
        scope.launch {
            try {
                router.onPageLoaded()
                Logger.info(name, "openMenu() success")
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                Logger.warn(name, "openMenu() failed: %s", error.message)
            }
        }
    }

    @JavascriptInterface
    fun close() {
        scope.launch {
            try {
                router.close()
                Logger.info(name, "close() success")
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                Logger.warn(name, "close() failed: %s", error.message)
            }
        }
    }
}
