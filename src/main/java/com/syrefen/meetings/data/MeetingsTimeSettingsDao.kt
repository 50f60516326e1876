/*
 * Stores per-profile MeetingsTimeSettings, where subclasses supply observe, get and save, and the
 * open setters build on them. Each setter reads the current settings, falls back to defaults when
 * none exist, changes one flag with copy and saves the whole record, so the other flags keep their
 * stored values.
 */
package com.syrefen.meetings.data

import kotlinx.coroutines.flow.Flow

abstract class MeetingsTimeSettingsDao {

    abstract fun observeSettings(
        profileId: Long,
    ): Flow<MeetingsTimeSettings>

    open suspend fun setSettingsConfigured(
        profileId: Long,
        isConfigured: Boolean,
    ) {
        val currentSettings = getSettings(profileId)
        // With nothing stored yet, setting isConfigured to true saves defaults with only that flag
        // true.
        val updatedSettings = (currentSettings ?: MeetingsTimeSettings.createDefault(profileId))
            .copy(isConfigured = isConfigured)
        saveSettings(updatedSettings)
    }

    /**
     * The setters treat a null result as no stored settings and start from defaults.
     */
    abstract suspend fun getSettings(
        profileId: Long,
    ): MeetingsTimeSettings?

    abstract suspend fun saveSettings(
        settings: MeetingsTimeSettings,
    )

    open suspend fun setMeetingsAlertShown(
        profileId: Long,
        isShown: Boolean,
    ) {
        val currentSettings = getSettings(profileId)
        val updatedSettings = (currentSettings ?: MeetingsTimeSettings.createDefault(profileId))
            .copy(isMeetingsAlertShown = isShown)
        saveSettings(updatedSettings)
    }

    open suspend fun setAttendeesAlertShown(
        profileId: Long,
        isShown: Boolean,
    ) {
        val currentSettings = getSettings(profileId)
        val updatedSettings = (currentSettings ?: MeetingsTimeSettings.createDefault(profileId))
            .copy(isAttendeesAlertShown = isShown)
        saveSettings(updatedSettings)
    }
}
