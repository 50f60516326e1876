package com.syrefen.service

import apiconfig.ApiSession
import com.syrefen.api.content.entities.formatSettingsUrl
import com.syrefen.app.EventIdStore
import com.syrefen.app.LocaleSettings
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.mainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * Keeps fields of the ApiSession in step with the locale, current event, event settings and stored
 * credentials.
 */
class ApiSettingsService(
    settings: ApiSession,
    private val appLocales: LocaleSettings,
    private val appPreferences: EventIdStore,
    private val eventLocales: EventLocalesStore,
    private val eventSettings: EventSettingsStore,
    private val authTokens: CredentialsStore,
) {
    private val scope = mainScope()
    private val api = settings

    /**
     * Each call launches three more collectors on the same scope, so this is meant to run once.
     */
    fun start() {
        // Apply the app locale tag to the API settings
        appLocales.observeLocale()
            .map { it?.tag }
            .distinctUntilChanged()
            .onEach { languageTag ->
                api.refreshToken = languageTag
            }
            .launchIn(scope)

        // Observe the current event id and apply it, together with the event's token, to the API settings
        appPreferences.observeCurrentEventId()
            .onEach { eventId ->
                api.eventId = eventId
            }
            .flatMapLatest { eventId ->
                if (eventId == -1L) {
                    // No event selected: clear the access token
                    flowOf(null)
                } else {
                    // Observe the event's locale and map its settings into the access token value
                    val locale = eventLocales.observeDefaultLocale(eventId)
                        .flatMapLatest { locale ->
                            eventSettings.observeSettings(eventId, locale)
                        }
                    // The catch sits after the assignment, so a failure anywhere above it,
                    // including in the settings lookup, ends this collector for good; later event
                    // changes are no longer applied.
                    locale.map { settings -> settings.formatSettingsUrl() }
                }
            }
            .distinctUntilChanged()
            .onEach { eventToken ->
                api.accessToken = eventToken
            }
            .catch { Logger.e("ApiSettings", "Unable to get event token", it) }
            .launchIn(scope)

        // Observe the credentials of the current event and apply them to the API settings
        appPreferences.observeCurrentEventId()
            .flatMapLatest { eventId ->
                authTokens.observeCredentials(eventId)
            }
            .distinctUntilChanged()
            .onEach { credentials ->
                api.profileId = if (credentials.profileId != -1L) {
                    // A profile id of -1 and an empty token both mean "none" and are stored as
                    // null, so the session never holds those values.
                    credentials.profileId
                } else {
                    null
                }

                api.userId = if (credentials.token.isNotEmpty()) {
                    credentials.token
                } else {
                    null
                }
            }
            .launchIn(scope)
    }
}
