/*
 * Turns an alarm broadcast into a reminder notification asking the user to configure meeting time
 * settings. onReceive reads the event id, profile id and alarm type from the intent extras and
 * stops, with a log line, if any is missing. A login alarm is shown at most once per profile,
 * tracked by a preference flag. The settings lookup and the notification run in a coroutine on the
 * IO dispatcher, and nothing is posted when that profile's settings are already configured.
 */
package com.syrefen.meetings.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.syrefen.app.AppPreferences
import com.syrefen.app.LocaleSettings
import com.syrefen.app.EmptyScope
import com.syrefen.meetings.data.MeetingDao
import com.syrefen.meetings.data.MeetingsTimeSettings
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util.createLocalizedContext
import t4.StringRes
import java.util.Locale

internal class MeetingsAlarmReceiver : BroadcastReceiver(), KoinComponent {

    private val preferences: AppPreferences by inject()
    private val settings: LocaleSettings by inject()
    private val intervalsRepository: MeetingDao by inject()
    private val notifier: NotificationBuilder by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // -1 is the sentinel for a missing extra, so a real id of -1 is treated as missing too.
        val eventId = intent.getLongExtra(EVENT_ID_EXTRA, -1L)

        if (eventId == -1L) {
            Logger.log("MeetingAlarm", "Unable to display alarm notification: eventId is missing")
            return
        }

        val profileId = intent.getLongExtra(PROFILE_ID_EXTRA, -1L)

        if (profileId == -1L) {
            Logger.log("MeetingAlarm", "Unable to display alarm notification: profileId is missing")
            return
        }

        val alarmType = intent.getStringExtra(ALARM_TYPE_EXTRA)

        if (alarmType == null) {
            Logger.log("MeetingAlarm", "Unable to display alarm notification: type is missing")
            return
        }

        // Builds a per-profile key: profile 42 gives "meetings.alarms.loginAlarmShown.42".
        val alarmShownKey = String.format(Locale.US, LOGIN_ALARM_SHOWN_KEY, profileId)

        if (alarmType == LOGIN_ALARM) {
            if (preferences.getBoolean(alarmShownKey, false)) {
                Logger.log("MeetingAlarm", "Unable to display alarm notification: alarm after login already shown")
                return
            }

            // The flag is set before the background settings check, so a later login alarm for
            // this profile is skipped even when this one posts nothing.
            preferences.putBoolean(alarmShownKey, true)
        }

        // The DAO lookup runs off the main thread, and onReceive returns before it finishes.
        EmptyScope.launch(Dispatchers.IO) {
            val settings: MeetingsTimeSettings? = intervalsRepository.getTimeSettings(profileId)

            if (settings != null && settings.isConfigured) {
                Logger.log("MeetingAlarm", "Unable to display alarm notification: intervals already configured")
                return@launch
            }

            // The local settings shadows the injected LocaleSettings field, so the field is
            // reached through the receiver's qualified this.
            val localizedContext = context.createLocalizedContext(this@MeetingsAlarmReceiver.settings.getSupportedLocale().locale)

            val title = localizedContext.getString(StringRes.intervalsSettings)
            val text = localizedContext.getString(StringRes.configureIntervals)

            notifier.configure(
                Notification.MeetingsTimeSettings(eventId = eventId, profileId = profileId, title = title)
            ) {
                // Big-text style shows the full text when expanded, while setContentText supplies
                // the collapsed single line.
                it.setStyle(NotificationCompat.BigTextStyle().bigText(text))
                it.setContentText(text)
            }
        }
    }

    companion object {

        private const val EVENT_ID_EXTRA = "alarm.eventId"
        private const val PROFILE_ID_EXTRA = "alarm.profileId"
        private const val ALARM_TYPE_EXTRA = "alarm.type"
        private const val LOGIN_ALARM = "login"
        private const val LOGIN_ALARM_SHOWN_KEY = "meetings.alarms.loginAlarmShown.%s"
    }
}
