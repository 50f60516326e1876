/*
 * Turns an alarm broadcast into a session notification. Title, event id and session id are read
 * from the intent's extras, and the notification is not shown if any of them is missing. The text
 * comes from a context set to the locale from LocaleSettings. The app name from TitleProvider is
 * the sender of a single MessagingStyle message.
 */
package com.syrefen.favorites

import com.clean.country.R
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import com.syrefen.app.LocaleSettings
import com.syrefen.app.TitleProvider
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationBuilder
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util.createLocalizedContext

private const val TAG = "FavoriteAlarm"

class FavoritesAlarmsReceiver : BroadcastReceiver(), KoinComponent {

    private val appInfo: TitleProvider by inject()
    private val sessionManager: LocaleSettings by inject()
    private val notificationsService: NotificationBuilder by inject()

    override fun onReceive(context: Context, intent: Intent) {
        val title = intent.getStringExtra(ALARM_TITLE) ?: run {
            Logger.warn(TAG, "Unable to display alarm notification: title is missing")
            return
        }

        // getLongExtra returns -1 when the extra is absent, and takeIf turns -1 into null, so a
        // real id of -1 is also treated as missing.
        val eventId = intent.getLongExtra(ALARM_EVENT_ID, -1).takeIf { it != -1L } ?: run {
            Logger.warn(TAG, "Unable to display alarm notification: eventId is missing")
            return
        }

        val sessionId = intent.getLongExtra(ALARM_SESSION_ID, -1).takeIf { it != -1L } ?: run {
            Logger.warn(TAG, "Unable to display alarm notification: sessionId is missing")
            return
        }

        // Resources come from a context built for the app's chosen locale, not the device locale,
        // so notification_format is formatted in that language.
        val localizedContext = context.createLocalizedContext(sessionManager.getSupportedLocale().locale)
        val notificationText = localizedContext.getString(R.string.notification_format, title)

        val notification = Notification.Session(title, notificationText, eventId, sessionId)
        // The lambda only adds the messaging style to the builder that configure passes in; the
        // message is timestamped with the current time.
        notificationsService.configure(notification) { builder ->
            val attendeeName = appInfo.getAppName(context)
            val person = Person.Builder().setName(attendeeName).build()

            val style = NotificationCompat.MessagingStyle(person)
                .addMessage(NotificationCompat.MessagingStyle.Message(notificationText, System.currentTimeMillis(), person))

            builder.setStyle(style)
        }
    }

    /**
     * Keys for the intent extras; whoever schedules the alarm must put the values under these same
     * keys.
     */
    companion object {
        const val ALARM_TITLE = "alarm.title"
        const val ALARM_EVENT_ID = "alarm.eventId"
        const val ALARM_SESSION_ID = "alarm.sessionId"
    }
}
