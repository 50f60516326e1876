/*
 * Works out which chat room types an event allows, from the event's settings in its default
 * locale. It can do this as a flow or as a one-off suspend read. The flow uses flatMapLatest, so a
 * change of default locale switches to that locale's settings stream and drops the old one. An
 * event without a chat component gives an empty set.
 */
package com.syrefen.chats.ui

import com.syrefen.api.content.entities.findChatComponent
import com.syrefen.chats.data.ChatRoom
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ChatTypesUseCase(private val locales: EventLocalesStore,
                       private val settings: EventSettingsStore) {

    fun enabledChatTypes(eventId: Long): Flow<Set<ChatRoom.Type>> =
        locales.observeDefaultLocale(eventId).flatMapLatest { locale -> settings.observeSettings(eventId, locale) }
            .map { eventSettings ->
                // Direct chats come with the chat component; group chats only when enabled in its settings
                buildSet {
                    eventSettings.components.findChatComponent()?.let {
                        add(ChatRoom.Type.DIRECT)
                        if (it.getSettings()?.isGroupChats() == true) add(ChatRoom.Type.GROUP)
                    }
                }
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)

    /**
     * A single read that uses the same rule as enabledChatTypes; the default locale is fetched
     * first because the settings lookup needs it.
     */
    suspend fun getEnabledChatTypes(eventId: Long): Set<ChatRoom.Type> {
        val eventSettings = settings.getSettings(eventId, locales.getDefaultLocale(eventId))
        return buildSet {
            eventSettings.components.findChatComponent()?.let {
                add(ChatRoom.Type.DIRECT)
                if (it.getSettings()?.isGroupChats() == true) add(ChatRoom.Type.GROUP)
            }
        }
    }

}
