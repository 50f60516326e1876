/*
 * Feeds an analytics client with app identity, current event details, user id and app
 * foreground/background changes. start sends fixed identity values and an app-open call, then
 * launches three collectors on a main scope. Two of them follow the current event id through
 * flatMapLatest, so when the id changes the previous inner observation is cancelled.
 */
package com.syrefen.service

import analytics.AnalyticsEvents
import android.content.Context
import com.clean.country.R
import com.syrefen.app.AppState
import com.syrefen.app.AppStateController
import com.syrefen.app.EventIdStore
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.mainScope
import com.syrefen.profile.data.ProfileRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import logging.Logger

class AppAnalyticsService(
    private val context: Context,
    private val state: AppStateController,
    private val preferences: EventIdStore,
    private val locales: EventLocalesStore,
    private val settings: EventSettingsStore,
    private val profiles: ProfileRepository,
    private val analytics: AnalyticsEvents,
) {

    private val scope = mainScope()

    /**
     * Each call launches new collectors on scope, so a second call would report every change
     * twice.
     */
    fun start() {
        analytics.setAppId(1043)
        analytics.setAppName(context.getString(R.string.app_name))
        analytics.setServerName("prod_yandex")
        analytics.setStreamId(-1)
        analytics.appOpen()

        // An id of -1 maps to an empty EventData, which sets the conference id, name and test flag
        // to null.
        preferences.observeCurrentEventId()
            .flatMapLatest { eventId ->
                if (eventId == -1L) flowOf(EventData())
                else {
                    // transformLatest drops the settings stream for the old locale whenever the
                    // default locale changes.
                    locales.observeDefaultLocale(eventId)
                        .transformLatest { emitAll(settings.observeSettings(eventId, it)) }
                        .map { EventData(eventId, it.branding?.title, it.settings?.isTest) }
                }
            }
            .distinctUntilChanged()
            .onEach {
                // EventData is a data class, so distinctUntilChanged compares by value and skips
                // identical settings emissions. After catch logs an error this flow completes and
                // event data stops updating.
                analytics.setConferenceId(it.id)
                analytics.setEventName(it.name)
                analytics.setTestEvent(it.isTest)
            }
            .catch { e -> Logger.error("Analytics", "Unable to get event data", e) }
            .launchIn(scope)

        // A profile id of -1 clears the user id to null.
        preferences.observeCurrentEventId()
            .flatMapLatest { eventId -> profiles.observeProfileId(eventId) }
            .onEach { id -> analytics.setUserId(if (id != -1L) id.toString() else null) }
            .launchIn(scope)

        state.observeAppState()
            .distinctUntilChanged()
            .onEach {
                // Repeated equal states were already dropped upstream, so each transition is
                // reported once.
                when (it) {
                    AppState.BACKGROUND -> {
                        analytics.appMinimized()
                        analytics.trackNoScreen()
                    }

                    AppState.FOREGROUND -> {
                        analytics.appMaximized()
                        analytics.screenOpened()
                    }

                    else -> Unit
                }
            }
            .launchIn(scope)
    }

    data class EventData(
        val id: Long? = null,
        val name: String? = null,
        val isTest: Boolean? = null,
    )
}
