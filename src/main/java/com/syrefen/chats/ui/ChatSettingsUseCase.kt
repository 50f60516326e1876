/*
 * Builds flows for the chat UI that tell whether notifications are on, from the profile's
 * notification settings in an event and each chat room's own setting. Every function here starts
 * from ProfileLocalStorage.observeSettings, drops repeated equal values and runs its upstream work
 * on Dispatchers.Default. The two areNotificationsEnabled overloads combine the profile flow with
 * ChatSettingsDao data, so a new value from either source recomputes the result.
 */
package com.syrefen.chats.ui

import com.syrefen.chats.data.ChatRoom
import com.syrefen.chats.data.ChatSettingsDao
import com.syrefen.profile.data.ProfileLocalStorage
import com.syrefen.profile.data.ProfileNotificationsSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class ChatSettingsUseCase(private val profileSettings: ProfileLocalStorage,
                          private val chatSettings: ChatSettingsDao) {

    /**
     * The profile's notification settings in the event, which decide with each room's own setting
     * whether the chat list shows its notifications on.
     */
    fun observeChatSettings(eventId: Long, profileId: Long): Flow<ProfileNotificationsSettings> =
        profileSettings.observeSettings(eventId, profileId)
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)

    /**
     * Notifications count as on only when profile push is on and the room setting is not NOTHING:
     * push true with NOTHING gives false. Null room settings are filtered out, so nothing is
     * emitted until the room has a stored value.
     */
    fun areNotificationsEnabled(eventId: Long,
                                profileId: Long,
                                roomId: String): Flow<Boolean> =
        profileSettings.observeSettings(eventId, profileId)
            .combine(chatSettings.observeNotificationSettings(profileId, roomId).filterNotNull()) { profile, settings ->
                profile.push && settings != ChatRoom.NotificationSettings.NOTHING
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)

    /**
     * Applies the single-room rule to each room the DAO returns; requested ids it does not return
     * are left out of the map.
     */
    fun areNotificationsEnabled(eventId: Long,
                                profileId: Long,
                                roomIds: Collection<String>): Flow<Map<String, Boolean>> =
        profileSettings.observeSettings(eventId, profileId)
            .combine(chatSettings.notificationSettings(profileId, roomIds)) { profile, chatRooms ->
                chatRooms.associate { it.id to (profile.push && it.notificationSettings != ChatRoom.NotificationSettings.NOTHING) }
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)

}
