package com.syrefen.events

import com.syrefen.api.content.entities.EventStrings
import kotlinx.coroutines.flow.Flow
import java.io.File

/** Event strings store. */
interface EventStringsStore {

    /** Returns the strings for the [eventId] and [locale]. */
    suspend fun getStrings(eventId: Long, locale: String): EventStrings

    /** Observes the strings for the [eventId] and [locale]. */
    fun observeStrings(eventId: Long, locale: String): Flow<EventStrings>

    /** Saves the event [strings] for the [eventId] and [locale]. */
    suspend fun saveStrings(eventId: Long, locale: String, strings: EventStrings)

    /** Returns the file handle that represents the strings for the [eventId] and [locale]. */
    fun stringsFile(eventId: Long, locale: String): File
}
