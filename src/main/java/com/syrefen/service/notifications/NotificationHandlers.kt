/*
 * Builds the table that picks a handler for each Notification subtype, keyed by the subtype's
 * class. Each get() resolves a constructor argument from Koin, with its type inferred from the
 * parameter at that position. The Question and Chat entries are listeners fetched from Koin as
 * they are, not built here. Every call creates a new map and new instances of the handlers it
 * constructs.
 */
package com.syrefen.service.notifications

import com.syrefen.chats.service.ChatNotificationListener
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationHandler
import com.syrefen.service.QuestionNotificationListener
import kotlin.reflect.KClass
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Implementing KoinComponent gives this object access to the global Koin container through get(),
 * so Koin must be started before getHandlers runs.
 */
internal object NotificationHandlers : KoinComponent {

    /**
     * Lookups must use the exact runtime subclass as the key, because a subtype without an entry
     * gets null. The `out` projection lets handlers for different subtypes share one map.
     */
    fun getHandlers(): Map<KClass<out Notification>, NotificationHandler<out Notification>> {
        // hashMapOf does not keep insertion order, and if the same class appeared twice, the later
        // pair would replace the earlier one.
        return hashMapOf(
            Notification.Alert::class to NotificationHandlerAlert(
                get(),
                get(),
                get(),
                get()
            ),
            Notification.Local::class to NotificationHandlerLocal(),
            Notification.Meeting::class to NotificationHandlerMeeting(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            ),
            Notification.MeetingsTimeSettings::class to NotificationHandlerMeetingsTimeSettings(
                get(),
                get(),
                get(),
                get(),
            ),
            Notification.Poll::class to NotificationHandlerPolls(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            ),
            Notification.Feed::class to NotificationHandlerFeed(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            ),
            Notification.Session::class to NotificationHandlerSession(
                get(),
                get(),
                get(),
            ),
            Notification.Web::class to NotificationHandlerWeb(
                get(),
                get(),
                get(),
                get(),
                get(),
            ),
            Notification.Question::class to get<QuestionNotificationListener>(),
            Notification.Chat::class to get<ChatNotificationListener>(),
            Notification.Media::class to MediaNotificationHandler(
                get(),
                get(),
                get(),
            ),
            Notification.Quest::class to NotificationHandlerQuest(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            ),
            Notification.Course::class to NotificationHandlerCourse(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            ),
        )
    }
}
