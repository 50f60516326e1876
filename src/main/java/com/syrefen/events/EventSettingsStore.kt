package com.syrefen.events

import com.syrefen.api.content.entities.EventSettings
import kotlinx.coroutines.flow.Flow
import java.io.File

/** Event settings store. */
interface EventSettingsStore {

    /** Returns the event settings for the [eventId] and [locale]. */
    suspend fun getSettings(eventId: Long, locale: String): EventSettings

    /** Observes the event settings for the [eventId] and [locale]. */
    fun observeSettings(eventId: Long, locale: String): Flow<EventSettings>

    /** Saves the event [settings] for the [eventId] and [locale]. */
    suspend fun saveSettings(eventId: Long, locale: String, settings: EventSettings)

    /** Returns the file handle that represents the settings for the [eventId] and [locale]. */
    fun settingsFile(eventId: Long, locale: String): File
}
