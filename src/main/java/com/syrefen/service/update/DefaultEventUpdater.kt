/*
 * Runs an update of event content for an event id and app locale: it builds a request through the
 * factory, reads the event data, reads its assets from that result, then writes the data and
 * reports the update to analytics. Updates are keyed by event id and locale, and a mutex guards
 * the shared map so that calls for the same pair get the same ControlledRunner. setLocale and
 * clearEvent start an update without waiting for it and only log failures.
 */
package com.syrefen.service.update

import com.syrefen.ControlledRunner
import com.syrefen.app.EmptyScope
import com.syrefen.app.LocaleSettings
import com.syrefen.service.update.assets.EventAssetsReader
import com.syrefen.service.update.reader.EventDataReader
import com.syrefen.service.update.writer.EventDataWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import analytics.AnalyticsEvents

internal class DefaultEventUpdater(
    private val dataReader: EventDataReader,
    private val resourcesReader: EventAssetsReader,
    private val dataWriter: EventDataWriter,
    private val requestFactory: EventDataRequestFactory,
    private val appLocales: LocaleSettings,
    private val analytics: AnalyticsEvents
) : EventUpdater {

    // One runner per event and locale, so concurrent updates of the same pair are joined
    private val runners: MutableMap<EventUpdateRequest, ControlledRunner<Unit>> = mutableMapOf()
    /**
     * Guards runners, since a plain mutable map could be corrupted by getOrPut calls from several
     * coroutines at once.
     */
    private val mutex = Mutex()

    override suspend fun update(eventId: Long, appLocale: String) = withContext(Dispatchers.IO) {
        val runner = mutex.withLock {
            runners.getOrPut(EventUpdateRequest(eventId, appLocale)) { ControlledRunner() }
        }

        // The lock is released before the work starts, so a long update for one pair does not hold
        // up lookups for other pairs; entries are never removed here.
        runner.joinPreviousOrRun {
            Logger.d(TAG, "Event update is started [eventId=$eventId, locale=$appLocale]")

            val request = requestFactory.createRequest(eventId, appLocale)
            val readInput = dataReader.read(request)

            // Assets are read before anything is written, so if reading assets throws, the writer
            // is not called for this update.
            resourcesReader.read(readInput)
            dataWriter.write(readInput)

            Logger.d(TAG, "Event update is finished [eventId=$eventId, locale=$appLocale]")

            analytics.appContentUpdated()
        }
    }

    /**
     * Runs a background update for the event with the supported app locale's tag.
     */
    override fun clearEvent(eventId: Long) = setLocale(
        eventId = eventId,
        appLocale = appLocales.getSupportedLocale().tag
    )

    override fun setLocale(eventId: Long, appLocale: String) {
        // Returns to the caller at once; any exception from update ends up only in the error log.
        EmptyScope.launch(Dispatchers.IO) {
            @Suppress("TooGenericExceptionCaught")
            try {
                update(eventId, appLocale)
            } catch (exception: Throwable) {
                Logger.error(TAG, "Event update is failed [eventId=$eventId, locale=$appLocale]", exception)
            }
        }
    }

    private data class EventUpdateRequest(val eventId: Long, val appLocale: String)

    private companion object {
        const val TAG = "EventUpdate"
    }
}
