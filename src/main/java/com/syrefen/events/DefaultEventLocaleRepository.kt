/*
 * Picks and stores the locale to use for an event's content, using two query sets: currentLocales
 * holds the stored locale row for each event, and contentLocales tells which locales have content
 * for an event. resolveLocale does its reads on the IO dispatcher and returns the first candidate
 * that has content, or a caller-supplied last locale. The observe methods turn queries into flows
 * that emit again when the underlying tables change and skip values equal to the previous one.
 */
package com.syrefen.events

import com.syrefen.db.ContentLocaleDao
import com.syrefen.db.CurrentLocale
import com.syrefen.events.CurrentLocale as EventLocale
import com.syrefen.db.CurrentLocaleQueries
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import logging.Logger

internal class DefaultEventLocaleRepository(
    private val currentLocales: CurrentLocaleQueries,
    private val contentLocales: ContentLocaleDao,
    private val defaultLocale: String
) : EventLocalesStore {

    override suspend fun getLocaleTitle(eventId: Long, locale: String): String? =
        contentLocales.queryLocale(eventId, locale).executeAsOneOrNull()

    override suspend fun saveLocaleTitle(eventId: Long, locale: String) =
        withContext(Dispatchers.IO) {
            currentLocales.addListener(CurrentLocale(eventId, locale))
        }

    override suspend fun getDefaultLocale(eventId: Long) = withContext(Dispatchers.IO) {
        // executeAsOne throws when the event has no stored locale row, so callers get an exception
        // here rather than null.
        currentLocales.selectNameById(eventId).executeAsOne()
    }

    // Tries the app locale, then the default locale, the current locale, the last used locale
    // and finally any available content locale; falls back to the app locale itself.
    override suspend fun resolveLocale(
        eventId: Long,
        appLocale: String,
        lastLocale: (Long) -> String?
    ): String = withContext(Dispatchers.IO) {
        // Every log line of one call carries the event id, for example "Content-42".
        val tag = "Content-$eventId"

        Logger.info(tag, "Searching for ContentLocale for AppLocale $appLocale and $eventId")

        // A non-null match here ends the search and skips every fallback below.
        var locale = contentLocales.queryLocale(eventId, appLocale).executeAsOneOrNull()

        if (locale == null) {
            Logger.debug(tag, "ContentLocale for AppLocale $appLocale and $eventId not found.")
            Logger.debug(tag, "Searching for ContentLocale for default locale $defaultLocale")

            if (contentLocales.hasLocale(eventId, defaultLocale).executeAsOne()) {
                locale = defaultLocale

                Logger.debug(tag, "ContentLocale for default locale is found: $locale")
            } else {
                Logger.debug(tag, "ContentLocale for default locale $defaultLocale and $eventId not found.")

                // Unlike getDefaultLocale, a missing current locale row yields null here and the
                // search goes on.
                locale = currentLocales.selectNameById(eventId).executeAsOneOrNull()

                locale?.let {
                    Logger.debug(tag, "Searching for ContentLocale for CurrentLocale ${locale}")

                    // The stored locale is kept only when content exists in it; otherwise it is
                    // cleared so the last-locale lookup runs.
                    if (contentLocales.hasLocale(eventId, it).executeAsOne()) {
                        Logger.debug(tag, "ContentLocale for CurrentLocale is found: $it")
                    } else {
                        locale = null
                    }
                }
            }
        }

        if (locale == null) {
            Logger.debug(tag, "ContentLocale for CurrentLocale not found. Getting last locale used for this event.")

            // This value is not checked against the content locales, so any non-null result from
            // lastLocale is returned as is.
            locale = lastLocale(eventId)
        }

        if (locale == null) {
            Logger.debug(tag, "ContentLocale for CurrentLocale not found. Getting any available ContentLocale.")

            // The order of queryAppLocale's rows decides which locale wins; an empty list leaves
            // locale null.
            locale = getLocales(eventId).firstOrNull()

            locale?.let {
                Logger.debug(tag, "Content Locale is found: $it")
            }
        }

        // Example: appLocale "fr", with nothing found at any step and no content locales, returns
        // "fr" even though no content exists in it.
        locale ?: appLocale
    }

    override fun observeLocales(): Flow<List<EventLocale>> {
        // Each row becomes an EventLocale, and equal consecutive lists are not emitted twice.
        return currentLocales.mapQuery { eventId, locale -> EventLocale(eventId, locale) }
            .asFlow()
            .mapToList(Dispatchers.IO)
            .distinctUntilChanged()
    }

    override suspend fun getLocales(eventId: Long): List<String> =
        contentLocales.queryAppLocale(eventId).executeAsList()

    override fun observeDefaultLocale(eventId: Long): Flow<String> {
        return currentLocales.selectNameById(eventId).asFlow()
            .mapToOneOrNull(Dispatchers.IO)
            .filterNotNull()
            .distinctUntilChanged()
    }

}
