/*
 * Looks up an event's default locale, fetches that locale's event settings and reads authorization
 * options from the first profile component in them. Each public query repeats the whole lookup, so
 * nothing is cached between calls. Missing settings fall back to an empty set, the "RU" code or
 * false.
 */
package com.syrefen.auth.common.state

import com.syrefen.api.content.entities.ProfileComponent
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Настройки авторизации из профильного компонента настроек события.
 */
internal class EventAuthSettingsUseCase(
    private val locales: EventLocalesStore,
    private val settings: EventSettingsStore
) {
    /**
     * Returns null when the settings hold no ProfileComponent; if there are several, only the
     * first is used.
     */
    private suspend fun loadSettings(eventId: Long): ProfileComponent.Settings? {
        val locale = locales.getDefaultLocale(eventId)

        return settings.getSettings(eventId, locale)
            .components
            .filterIsInstance<ProfileComponent>()
            .firstOrNull()
            ?.settings
    }

    suspend fun getConfirmationTypes(eventId: Long) = withContext(Dispatchers.IO) {
        loadSettings(eventId)
            ?.confirmationTypes
            ?: emptySet()
    }

    suspend fun getDefaultCountryCode(eventId: Long) = withContext(Dispatchers.IO) {
        loadSettings(eventId)
            ?.defaultCountryCode
            ?: "RU"
    }

    suspend fun isAuthRequired(eventId: Long) = withContext(Dispatchers.IO) {
        loadSettings(eventId)
            ?.isRequired
            ?: false
    }

    suspend fun isRegistrationClosed(eventId: Long) = withContext(Dispatchers.IO) {
        loadSettings(eventId)
            ?.isClosed
            ?: false
    }

    /**
     * Unlike the other queries, this one runs on the caller's dispatcher rather than
     * Dispatchers.IO.
     */
    suspend fun shouldShowAttendeeInfo(eventId: Long) = loadSettings(eventId)
        ?.isShowAttendeeInfo
        ?: false
}
