/*
 * Supplies the header data and screen tracking for a direct chat. It uses an injected events
 * repository and analytics tracker.
 */
package com.syrefen.chats.ui.chat.direct

import analytics.AnalyticsEvents
import com.syrefen.multievent.data.EventsRepository
import eventinfo.EventData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DirectChatModel(
    override val chatData: ChatData
) : DirectChatModelContract, KoinComponent {

    private val analytics by inject<AnalyticsEvents>()

    private val eventRepository by inject<EventsRepository>()

    /**
     * A missing event yields a default EventData. A missing title becomes an empty string, so the
     * view always gets a non-null title.
     */
    override suspend fun getEventData(): EventData {
        val event = eventRepository.getEvent(chatData.eventId)
        return if (event != null) EventData(
            backgroundUrl = event.backgroundUrl,
            iconUrl = event.iconUrl,
            title = event.title ?: "",
            theme = event.theme
        ) else EventData()
    }

    override fun trackScreen() {
        // The attendee name is wrapped in literal quotes inside the screen name.
        analytics.trackScreen("Attendee Chat: \"${chatData.attendeeName}\"")
    }
}
