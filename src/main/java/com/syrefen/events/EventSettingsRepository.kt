/*
 * Stores event settings for each event and locale by passing every call straight to a generic
 * EventFileRepository typed to EventSettings. Reads, observation, saving and the file handle all
 * go through that one instance.
 */
package com.syrefen.events

import com.syrefen.api.content.entities.EventSettings
import java.io.File

/**
 * File-based data source for the
 * [event settings][com.syrefen.api.content.entities.EventSettings].
 */
internal class EventSettingsRepository(
    parentDir: File
) : EventSettingsStore {

    /**
     * Both name patterns carry one %s placeholder and the event-settings prefix, which differs
     * from the event-strings prefix used by EventStringsRepository.
     */
    private val repository = EventFileRepository<EventSettings>(
        EventSettings::class,
        parentDir,
        "event-settings-%s",
        "event-settings-%s.json"
    )

    override suspend fun getSettings(eventId: Long, locale: String) =
        repository.getData(eventId, locale)

    override fun observeSettings(eventId: Long, locale: String) =
        repository.data(eventId, locale)

    override suspend fun saveSettings(eventId: Long, locale: String, settings: EventSettings) =
        repository.saveData(eventId, locale, settings)

    override fun settingsFile(eventId: Long, locale: String) = repository.getFile(eventId, locale)
}
