/*
 * Exposes the state and actions of one group chat screen, fixed to a single event id and room id,
 * with every collaborator resolved from Koin. The title path combines the room's ids, the
 * notification flag for the current profile and a surface colour from the event theme, then turns
 * the combined value into spanned text on the IO dispatcher. Writes use credentials and an event
 * name looked up per call; both must exist for the event or the call throws. Reads of the event,
 * the locale settings and the push settings are one-shot suspend calls.
 */
package com.syrefen.chats.ui.chat.group

import android.content.Context
import app.theme.getSurfaceColor
import com.syrefen.api.ChatRoomApi
import com.syrefen.api.ProfileApi
import com.syrefen.api.content.entities.getAccentColor
import com.syrefen.api.content.entities.getTheme
import com.syrefen.api.mobile.entities.ChatRoomSettings
import com.syrefen.api.mobile.entities.NotificationsSettings
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.chats.data.ChatRoom
import com.syrefen.chats.data.ChatRoomsDao
import com.syrefen.chats.ui.ChatSettingsUseCase
import com.syrefen.chats.ui.ChatTypesUseCase
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventNameSource
import com.syrefen.events.EventSettingsStore
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.profile.data.ProfileLocalStorage
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.toNotificationsSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import eventinfo.EventData as EventInfo

/**
 * eventId and roomId stay the same for the object's lifetime, so every flow and call is scoped to
 * that one room.
 */
internal class GroupChatModel(
    private val context: Context,
    private val eventId: Long,
    private val roomId: String,
    private val readOnly: Boolean
) : GroupChatStore, KoinComponent {

    /**
     * Each `by inject()` delegate is lazy, so a missing Koin definition fails on first use of that
     * field rather than at construction.
     */
    private val profileService: ProfileRepository by inject()
    private val eventSettingsStore: EventSettingsStore by inject()
    private val authService: EventLocalesStore by inject()
    private val eventTokenProvider: EventNameSource by inject()
    private val apiClient: ChatRoomApi by inject()
    private val notificationsApi: ProfileApi by inject()
    private val profileStore: ProfileLocalStorage by inject()
    private val multiEventRepository: EventsRepository by inject()
    private val credentialsRepository: CredentialsStore by inject()
    private val chatSettingsUseCase: ChatSettingsUseCase by inject()
    private val chatTypesUseCase: ChatTypesUseCase by inject()
    private val chatRoomsDao: ChatRoomsDao by inject()

    /**
     * Emits a new title each time the combined title data changes; the mapping and all upstream
     * work run on IO.
     */
    override fun titleFlow(): Flow<CharSequence> =
        buildTitleInfoFlow()
            .map { it.buildSpannedTitle(context) }
            .flowOn(Dispatchers.IO)

    /**
     * An unknown event gives a default EventInfo(), and a null title becomes an empty string.
     */
    override suspend fun loadEventData() =
        multiEventRepository.getEvent(eventId)
            ?.run { EventInfo(backgroundUrl, iconUrl, title ?: "", theme) }
            ?: EventInfo()

    override suspend fun setNotifications(enabled: Boolean) =
        withContext(Dispatchers.IO) {
            // A missing credential or event name throws IllegalStateException before any network
            // request is made.
            val credentials = credentialsRepository.getCredentials(eventId) ?: error("No credentials in event $eventId")
            val apiToken = eventTokenProvider.getEventName(eventId) ?: error("No api token in event $eventId")
            // The boolean maps to only two levels: true becomes ALL and false becomes NOTHING.
            val notifications = if (enabled) {
                ChatRoomSettings.NotificationSettings.ALL
            } else {
                ChatRoomSettings.NotificationSettings.NOTHING
            }
            val settings = ChatRoomSettings(roomId, notifications)

            apiClient.updateChatRoom(credentials.profileId, apiToken, credentials.token, settings)
        }

    /**
     * When the profile id changes, the settings query for the previous id is cancelled and a query
     * for the new id starts.
     */
    override fun notificationsFlow() =
        profileService.observeProfileId(eventId).flatMapLatest { chatSettingsUseCase.areNotificationsEnabled(eventId, it, roomId) }

    /**
     * Sends settings whose third field is true, maps the response with the event's profile id and
     * saves the result locally. The response itself is not returned.
     */
    override suspend fun refresh() = withContext(Dispatchers.IO) {
        NotificationsSettings(null, null, true, null)
            .let { notificationsApi.updateNotificationSettings(it) }
            .let {
                // The profile id is read only after the API call has returned.
                val profileId = profileService.getProfileId(eventId)
                it.toNotificationsSettings(eventId, profileId)
                    .also { profileStore.saveSettings(it) }
            }

        Unit
    }

    override fun isLoaded() = readOnly

    /**
     * Resolves the event's default locale, loads the settings for that locale and returns their
     * accent colour.
     */
    override suspend fun getUnreadCount() =
        authService.getDefaultLocale(eventId)
            .let { locale ->
                eventSettingsStore.getSettings(eventId, locale)
                    .getAccentColor()
            }

    // Emits whenever one of the conditions that make the chat unavailable holds
    override fun notificationsButtonsFlow(): Flow<Boolean> {
        val profileIdFlow = profileService.observeProfileId(eventId)
        // flatMapLatest cancels the room query for the previous id whenever a new id arrives.
        val hasRoom = profileIdFlow
            .flatMapLatest { chatRoomsDao.observeRoom(roomId, it).map { room -> room != null } }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

        // Opens a second, independent subscription to the profile id. -1L counts as no profile, so
        // an id of 42 maps to true and is filtered out below.
        val hasEvent = profileService.observeProfileId(eventId).map { it != -1L }
        // True only when GROUP is missing from the enabled chat types.
        val hasChat = chatTypesUseCase.enabledChatTypes(eventId).map { ChatRoom.Type.GROUP !in it }


        // Not a combined state: each filtered source emits on its own. False comes when the
        // profile has no row of the room or the id is -1, true when GROUP is absent from the
        // enabled types; otherwise nothing is emitted.
        return merge(
            hasRoom.filter { !it },
            hasEvent.filter { !it },
            hasChat.filter { it }
        )
    }

    override suspend fun awaitNotificationsEnabled() =
        withContext(Dispatchers.IO) {
            val credentials = credentialsRepository.getCredentials(eventId) ?: error("No credentials in event $eventId")
            val apiToken = eventTokenProvider.getEventName(eventId) ?: error("No api token in event $eventId")
            // Returns the negation of getPushes(), so a pushes value of true yields false.
            notificationsApi.getNotificationSettings(credentials.token, credentials.profileId, apiToken)
                .getPushes()
                .not()
        }

    /**
     * combine emits nothing until all three sources have emitted once. After that it emits on each
     * change, and titles that compare equal are dropped.
     */
    private fun buildTitleInfoFlow() =
        combine(
            chatRoomsDao.observeRoomIdsForUser(roomId).distinctUntilChanged(),
            notificationsFlow(),
            buildThemeFlow()
        ) { topics, notifications, accentColor -> GroupChatTitle(topics, notifications, accentColor) }
            .distinctUntilChanged()

    /**
     * A change of default locale restarts the settings observation. The theme's surface colour is
     * resolved with the context, and repeated colours are dropped.
     */
    private fun buildThemeFlow() =
        authService.observeDefaultLocale(eventId)
            .flatMapLatest { locale -> eventSettingsStore.observeSettings(eventId, locale) }
            .map { it.getTheme().getSurfaceColor(context) }
            .distinctUntilChanged()
}
