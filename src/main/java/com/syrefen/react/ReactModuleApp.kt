/*
 * Exposes app and event data to React Native JavaScript as the "Application" native module. When
 * the bridge initializes it, it starts two flows on its own main scope: one pushes the event's
 * settings to JS whenever the event's default locale or its settings change, and the other pushes
 * badge counts. The remaining methods answer single JS requests through promises. Cancelling the
 * scope when the catalyst instance is destroyed stops both flows and any lookups still pending.
 */
package com.syrefen.react

import android.net.ConnectivityManager
import androidx.core.content.getSystemService
import com.syrefen.ViewMode
import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.findProfileComponent
import com.syrefen.api.content.entities.formatSettingsUrl
import com.syrefen.api.content.entities.getTheme
import com.syrefen.app.LocaleSettings
import com.syrefen.badges.BadgeService
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.mainScope
import com.facebook.react.bridge.NativeMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.RCTNativeAppEventEmitter
import app.util.DeviceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import app.net.getNetworkType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.theme.getSurfaceColor
import java.util.Locale
import java.util.concurrent.CancellationException

@Suppress("unused")
internal class ReactModuleApp(
    reactContext: ReactApplicationContext,
    private val eventId: Long,
    private val mode: ViewMode,
    private val onApplicationLoadedAction: () -> Unit,
) : ReactContextBaseJavaModule(reactContext), KoinComponent {

    companion object {
        /**
         * One error code serves both a missing event id and any failure while loading settings.
         */
        private const val ERROR_NO_EVENT = "ev_app_no_current_event"
    }

    private val deviceId: DeviceId by inject()
    private val appLocales: LocaleSettings by inject()
    private val eventLocales: EventLocalesStore by inject()
    private val eventSettings: EventSettingsStore by inject()
    private val badges: BadgeService by inject()
    /**
     * Shared by the two observers and the promise-based lookups, so one cancel stops them all.
     */
    private val scope = mainScope()

    override fun initialize() {
        super.initialize()

        // flatMapLatest drops the previous settings subscription whenever the locale changes.
        // Pairing the locale with its settings lets distinctUntilChanged skip repeats only when
        // both are equal. Because catch sits before onEach, an upstream error is logged and the
        // flow then completes, so no further updates are sent after it.
        eventLocales.observeDefaultLocale(eventId)
                .flatMapLatest { locale ->
                    eventSettings.observeSettings(eventId, locale).map { locale to it }
                }
                .distinctUntilChanged()
                .map { (locale, settings) -> settings.toNativeMap(locale) }
                .catch { error ->
                    Logger.warn("React", "Unable to emit event settings update: ${error.message}")
                }
                .onEach { settingsMap ->
                    reactApplicationContext.getJSModule(RCTNativeAppEventEmitter::class.java)
                            .emit("syrefen.event-settings", settingsMap)
                }
                .launchIn(scope)

        // Counts are emitted unchanged, and an error ends the stream in the same way as the
        // settings flow.
        badges.observeCount()
                .catch { error ->
                    Logger.warn("React", "Unable to emit badge value update: ${error.message}")
                }
                .onEach { value ->
                    reactApplicationContext.getJSModule(RCTNativeAppEventEmitter::class.java)
                            .emit("syrefen.badge-value", value)
                }
                .launchIn(scope)
    }

    /**
     * JavaScript looks this module up by this exact name.
     */
    override fun getName(): String = "Application"

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        // Cancelling here also ends coroutines that have not yet settled their promises, and those
        // promises are then left unresolved.
        scope.coroutineContext.cancel()
    }

    @ReactMethod
    fun onApplicationLoaded() {
        // Runs the callback on the main thread, whatever thread the bridge calls this method from.
        scope.launch(Dispatchers.Main) {
            onApplicationLoadedAction()
        }
    }

    @ReactMethod
    fun getEnvironment(promise: Promise) {
        // JS gets the enum's declaration index, so reordering ViewMode changes the numbers it
        // sees.
        promise.resolve(mode.ordinal)
    }

    @ReactMethod
    fun getInstallationId(promise: Promise) {
        promise.resolve(deviceId.value)
    }

    @ReactMethod
    fun getLocale(promise: Promise) {
        promise.resolve(appLocales.getSupportedLocale().tag)
    }

    @ReactMethod
    fun getCurrentEventId(promise: Promise) {
        // A value of -1 marks that there is no current event.
        if (eventId == -1L) {
            promise.reject(ERROR_NO_EVENT, "No current event")
            return
        }
        // toInt keeps only the low 32 bits, so the result equals eventId only while the id fits in
        // an Int.
        promise.resolve(eventId.toInt())
    }

    @ReactMethod
    fun getCurrentEventSettings(promise: Promise) {
        scope.launch {
            try {
                val locale = eventLocales.getDefaultLocale(eventId)
                val settings = eventSettings.getSettings(eventId, locale)
                promise.resolve(settings.toNativeMap(locale))
            } catch (ce: CancellationException) {
                throw ce
            } catch (err: Throwable) {
                promise.reject(ERROR_NO_EVENT, "No current event", err)
            }
        }
    }

    @ReactMethod
    fun getBadgeValue(promise: Promise) {
        scope.launch {
            try {
                // first() takes the current count and then stops collecting.
                promise.resolve(badges.observeCount().first())
            } catch (ce: CancellationException) {
                throw ce
            } catch (err: Throwable) {
                promise.reject(err)
            }
        }
    }

    @ReactMethod
    fun getNetworkConnectionType(promise: Promise) {
        promise.resolve(
                getNetworkType(reactApplicationContext.getSystemService<ConnectivityManager>()).value
        )
    }

    /**
     * Keys are left out when branding is null or a string field is empty. The locale may be null,
     * and the map then holds a null "locale" entry.
     */
    private fun EventSettings.toNativeMap(locale: String?): NativeMap {
        return WritableNativeMap().apply {
            branding?.let {
                if (!it.title.isNullOrEmpty()) {
                    putString("title", it.title)
                }
                if (!it.menuBackground.isNullOrEmpty()) {
                    putString("menuBackground", it.menuBackground)
                }
                putString("accentColor", it.accentColor.toReactColor())
            }
            // The formatted settings URL is sent under the "apiToken" key, and only when it is
            // non-empty.
            formatSettingsUrl()?.let {
                if (!it.isNullOrEmpty()) {
                    putString("apiToken", it)
                }
            }
            val theme = getTheme()
            putString("menuColor", theme.getSurfaceColor(reactApplicationContext).toReactColor())
            // Locale.US keeps the lowercasing independent of the device's language rules.
            putString("theme", getTheme().name.lowercase(Locale.US))
            putBoolean("isProfileEnabled", components.findProfileComponent() != null)
            putString("locale", locale)
        }
    }

    // Moves the alpha byte from the front (ARGB) to the end, giving "#RRGGBBAA".
    private fun Int.toReactColor(): String {
        // Example: 0x80FF0000 gives 0x80 from ushr 24 and 0xFF000000 from shl 8, which combine to
        // "#FF000080". ushr keeps the sign bit from filling the high bits.
        return String.format(Locale.US, "#%08X", (this ushr 24) or (this shl 8))
    }

}
