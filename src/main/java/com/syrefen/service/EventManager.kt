/*
 * Keeps one event's content and locale in step with the app. sync resolves a content locale and
 * reads the event settings. If that read fails with FileNotFoundException or NullPointerException,
 * it runs an update and reads again, then stores the event as current. start watches that stored
 * id and the app locale, and calls updateEvent on every matching login and every ticker tick. stop
 * cancels that collection, and close clears the current id.
 */
package com.syrefen.service

import app.auth.AuthEvent
import kotlinx.coroutines.channels.TickerMode
import com.syrefen.app.EventIdStore
import com.syrefen.app.LocaleSettings
import com.syrefen.auth.service.AuthStateService
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventPreferences
import com.syrefen.events.EventSettingsStore
import com.syrefen.events.EventSyncController
import com.syrefen.mainScope
import com.syrefen.service.update.EventUpdater
import com.syrefen.ticker as tickerFlow
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import logging.Logger

internal class EventManager internal constructor(
    private val appLocales: LocaleSettings,
    private val appPreferences: EventIdStore,
    private val eventLocales: EventLocalesStore,
    private val eventPreferences: EventPreferences,
    private val eventSettings: EventSettingsStore,
    private val eventUpdater: EventUpdater,
    private val auth: AuthStateService,
) : EventSyncController {
    /**
     * Shared by start and stop; stop cancels only its children, so the scope stays usable for a
     * later start.
     */
    private val scope = mainScope()

    /**
     * Resolves with the app's supported locale as default and the stored "last_locale" as
     * fallback, then saves the result so the next resolution finds it.
     */
    private suspend fun selectContentLocale(eventId: Long): String = withContext(Dispatchers.IO) {
        val currentLocale = appLocales.getSupportedLocale().tag
        val locale = eventLocales.resolveLocale(
            id = eventId,
            defaultLocale = currentLocale,
            loadLastLocale = { eventPreferences.getString(it, "last_locale", null) }
        )

        eventLocales.saveLocaleTitle(eventId, locale)
        eventPreferences.putString(eventId, "last_locale", locale)

        return@withContext locale
    }

    private suspend fun updateEvent(eventId: Long, locale: String) {
        try {
            Logger.d("EventsService", "Event update is started [eventId=$eventId, locale=$locale]")
            // A title found for the requested locale is stored as both locale title and last
            // locale before the update runs.
            eventLocales.getLocaleTitle(eventId, locale)?.let {
                eventLocales.saveLocaleTitle(eventId, it)
                eventPreferences.putString(eventId, "last_locale", it)
            }
            eventUpdater.update(eventId, locale)
            // Re-resolved after the update so the saved locale reflects the refreshed content.
            selectContentLocale(eventId)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Logger.e(
                "EventsService",
                "Event update is failed [eventId=$eventId, locale=$locale]",
                ex
            )
        }
    }

    override suspend fun sync(eventId: Long) {
        val locale = selectContentLocale(eventId)

        Logger.d("EventsService", "Opening event [$eventId, $locale]")

        try {
            eventSettings.getSettings(eventId, locale)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Logger.d(
                "EventsService",
                "Unable to read event settings [id = $eventId, locale = $locale]: ${ex.message}"
            )

            // Only a missing file or a null is treated as absent content; any other error
            // propagates and the current event id stays unset.
            if (ex !is FileNotFoundException && ex !is NullPointerException) {
                throw ex
            }

            Logger.d(
                "EventsService",
                "Updating event content since event settings are not available [id = $eventId, locale = $locale]"
            )

            eventUpdater.update(eventId, locale)

            // The second read uses the freshly resolved locale, which may differ from the first; a
            // failure here propagates.
            val contentLocale = selectContentLocale(eventId)
            eventSettings.getSettings(eventId, contentLocale)
        }

        // Reached only after a successful settings read; the stored id drives the observer in
        // start.
        appPreferences.setCurrentEventId(eventId)
    }

    override fun close() {
        appPreferences.setCurrentEventId(null)
    }

    override fun start() {
        appPreferences.observeCurrentEventId()
            .flatMapLatest { eventId ->
                if (eventId != -1L) {
                    appLocales.observeLocale()
                        .flatMapLatest { locale ->
                            merge(
                                auth.authChanges().filter { event ->
                                    event is AuthEvent.Login && event.eventId == eventId
                                },
                                tickerFlow(30 * 10000, 0, TickerMode.FIXED_DELAY)
                            ).onEach {
                                updateEvent(eventId, locale.tag)
                            }
                        }
                } else {
                    // An id of -1 stops all periodic and login-driven updates.
                    emptyFlow()
                }
            }
            .launchIn(scope)
    }

    override fun stop() {
        scope.coroutineContext.cancelChildren()
    }
}
