/*
 * Stores notification settings per event and profile; observing yields a flow whose value may be
 * null.
 */
package com.syrefen.profile.data

import kotlinx.coroutines.flow.Flow

interface NotificationsSettingsStorage {

    fun observeSettings(eventId: Long, profileId: Long): Flow<ProfileNotificationsSettings?>

    suspend fun saveSettings(settings: ProfileNotificationsSettings)
}
