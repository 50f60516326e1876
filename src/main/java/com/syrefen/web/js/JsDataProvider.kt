/*
 * Exposes app, device and current-event data to JavaScript in a WebView through methods that
 * return plain strings or JSON text. At construction, a flow chain follows the current event id,
 * then that event's default locale, then its settings, and caches the latest combination in a
 * state flow. The getters read that cached value without waiting, so event data is absent until
 * the chain first emits. release cancels the scope that keeps the chain running.
 */
package com.syrefen.web.js

import android.content.Context
import android.webkit.JavascriptInterface
import com.syrefen.Theme
import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.formatSettingsUrl
import com.syrefen.app.EventIdStore
import com.syrefen.app.LocaleSettings
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.ioScope
import com.syrefen.toHexString
import com.google.gson.JsonObject
import app.util.DeviceId
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.theme.getSurfaceColor

class JsDataProvider(
    private val context: Context
) : JsEnvironment, KoinComponent {

    private data class EventData(
        val eventId: Long,
        val locale: String,
        val settings: EventSettings
    )

    private val appSession by inject<LocaleSettings>()

    private val appService by inject<EventIdStore>()

    private val eventRepository by inject<EventLocalesStore>()

    private val settingsRepository by inject<EventSettingsStore>()

    private val installation by inject<DeviceId>()

    /**
     * Construction throws IllegalArgumentException if the property is missing or not numeric, e.g.
     * "abc" gives null from toLongOrNull.
     */
    private val appId: Long = requireNotNull(getKoin().getProperty<String>("app.id")?.toLongOrNull())

    private val publicId: String = requireNotNull(getKoin().getProperty<String>("app.publicId"))

    /**
     * Stays null until all three stores have emitted for the current event.
     */
    private val currentEvent = MutableStateFlow<EventData?>(null)

    private val scope = ioScope()

    override val name = "JsDataProvider"

    /**
     * Each flatMapLatest cancels the inner flows for the previous event or locale, so settings
     * from an old event are not emitted after a switch; after an error the chain stops and
     * currentEvent keeps its last value.
     */
    init {
        // Follows the current event, its default locale and its settings
        appService.observeCurrentEventId()
            .flatMapLatest { eventId ->
                eventRepository
                    .observeDefaultLocale(eventId)
                    .flatMapLatest { locale ->
                        settingsRepository.observeSettings(eventId, locale).map {
                            EventData(eventId, locale, it)
                        }
                    }
            }
            .catch { Logger.warn("WebView", "Unable to update event data: ${it.message}") }
            .onEach { currentEvent.value = it }
            .launchIn(scope)
    }

    @JavascriptInterface
    fun getSdkVersion() = "3.0"

    @JavascriptInterface
    fun getInstallationId() = installation.value

    @JavascriptInterface
    fun getLocale() = appSession.getSupportedLocale().tag

    @JavascriptInterface
    fun getCurrentEventId() = currentEvent.value?.eventId?.toString()

    @JavascriptInterface
    fun getEventSettings() = JsonObject().apply {
        currentEvent.value?.let {
            addProperty("id", it.eventId)
            addProperty("locale", it.locale)

            val token = it.settings.formatSettingsUrl()
            // apiToken is omitted when the formatted value is null or empty.
            if (!token.isNullOrEmpty()) {
                addProperty("apiToken", token)
            }

            // All branding keys are omitted together when branding is null.
            it.settings.branding?.let { branding ->
                addProperty("accentColor", branding.accentColor.toHexString())
                addProperty("title", branding.title)
                addProperty("menuBackground", branding.menuBackground)
                // Derived from the theme and context, not from menuBackground.
                addProperty("menuColor", branding.theme.getSurfaceColor(context).toHexString())
                addProperty("theme", when (branding.theme) {
                    Theme.LIGHT -> "light"
                    Theme.DARK -> "dark"
                })
            }
        }
    }.toString()

    @JavascriptInterface
    fun getAppSettings() = JsonObject().apply {
        addProperty("id", appId)
        addProperty("publicId", publicId)
    }.toString()

    override fun release() {
        // The scope cannot be restarted, so currentEvent stops updating for good after release.
        scope.coroutineContext.cancel()
    }
}
