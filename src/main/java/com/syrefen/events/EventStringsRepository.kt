/*
 * Stores event strings for each event and locale by passing every call straight to a generic
 * EventFileRepository typed to EventStrings. Reads, observation, saving and the file handle all go
 * through that one instance.
 */
package com.syrefen.events

import com.syrefen.api.content.entities.EventStrings
import java.io.File

/**
 * File-based data source for the [event strings][com.syrefen.api.content.entities.EventStrings].
 */
internal class EventStringsRepository(
    parentDir: File
) : EventStringsStore {

    /**
     * Both name patterns carry one %s placeholder and the event-strings prefix, which differs from
     * the event-settings prefix used by EventSettingsRepository.
     */
    private val repository = EventFileRepository<EventStrings>(
        EventStrings::class,
        parentDir,
        "event-strings-%s",
        "event-strings-%s.json"
    )

    override suspend fun getStrings(eventId: Long, locale: String) =
        repository.getData(eventId, locale)

    override fun observeStrings(eventId: Long, locale: String) =
        repository.data(eventId, locale)

    override suspend fun saveStrings(eventId: Long, locale: String, strings: EventStrings) =
        repository.saveData(eventId, locale, strings)

    override fun stringsFile(eventId: Long, locale: String) = repository.getFile(eventId, locale)
}
