package com.syrefen.events

import kotlinx.coroutines.flow.Flow

/** Shared interface of the event locales. */
interface EventLocalesStore {

    /** Returns a flow with the most recent locales. */
    fun observeLocales(): Flow<List<CurrentLocale>>

    /** Returns a default locale for the [eventId] */
    suspend fun getDefaultLocale(eventId: Long): String

    /** Saves the [locale] for the [eventId]. */
    suspend fun saveLocaleTitle(eventId: Long, locale: String)

    /** Returns a list of the available locales of the [eventId]. */
    suspend fun getLocales(eventId: Long): List<String>

    /** Returns a flow with a default locale for the [eventId]. */
    fun observeDefaultLocale(eventId: Long): Flow<String>

    /** Returns an event title for the [eventId] and [locale]. */
    suspend fun getLocaleTitle(eventId: Long, locale: String): String?

    /** Resolves the content locale of the event [id] for [defaultLocale], falling back to the one [loadLastLocale] gives. */
    suspend fun resolveLocale(id: Long, defaultLocale: String, loadLastLocale: (Long) -> String?): String
}
