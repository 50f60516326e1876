/*
 * Schedules exact wake-up alarms that fire FavoritesAlarmsReceiver five minutes before each
 * favorite session of one event starts. start() follows the clock's synced flag. While the flag is
 * true, each new favorites list first cancels the recorded alarms and then schedules the whole
 * list again. When the flag turns false, all recorded alarms are cancelled. The ids of scheduled
 * alarms are kept in the favorites.alarms preference set, which is the only way cancelAlarms finds
 * them.
 */
package com.syrefen.favorites

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.content.ContextCompat
import com.syrefen.app.AppPreferences
import com.syrefen.db.FavoriteSession
import com.syrefen.mainScope
import com.syrefen.time.TimeProvider
import com.syrefen.data.SessionsRepository
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import java.util.Date
import java.util.concurrent.TimeUnit

/** Default implementation of the alarms service. */
internal class DefaultFavoritesAlarmsService(
    private val context: Context,
    private val eventId: String,
    private val clock: TimeProvider,
    private val favoritesRepository: SessionsRepository,
    private val preferences: AppPreferences
) : FavoritesAlarmsService {

    private val scope = mainScope()

    override fun start() {
        // flatMapLatest drops the previous favorites subscription whenever the synced flag
        // changes, so a false value stops any further rescheduling.
        clock.observeSynced()
            .flatMapLatest {
                if (it) {
                    // The alarms are enabled, scheduling (or rescheduling) alarms
                    favoritesRepository.favoriteSessions(eventId).onEach { favorites ->
                        cancelAlarms()
                        // Cancelling first removes alarms of sessions that are no longer
                        // favorites, since scheduleAlarms only adds alarms for the current list.
                        scheduleAlarms(favorites)
                    }
                } else {
                    // The alarms are disabled, canceling all alarms
                    cancelAlarms()
                    // Nothing stays subscribed until the synced flag emits true again.
                    emptyFlow()
                }
            }
            .launchIn(scope)
    }

    private fun scheduleAlarms(favorites: List<FavoriteSession>) {
        val alarms = mutableSetOf<String>()
        for (favorite in favorites) {
            // For event 7 and session 12 the id is alarm-session/7/12. It serves as the intent
            // action and, through its hash, as the request code.
            val alarmId = "alarm-session/${favorite.eventId}/${favorite.entityId}"
            // Example: a session starting at 10:00:00 UTC gets an alarm at 09:55:00.
            val time = favorite.startDateUtc.time - LEAD_TIME_MILLIS
            // Sessions that start within the next five minutes, or have already started, are
            // skipped and not recorded.
            if (System.currentTimeMillis() > time) {
                // If the current time is greater than the alarm time
                Logger.d("FavoritesAlarms", "Alarm $alarmId is not scheduled, as it is already expired")
            } else {
                val intent = Intent(context, FavoritesAlarmsReceiver::class.java)
                    .setAction(alarmId)
                    .putExtra("alarm.eventId", favorite.eventId)
                    .putExtra("alarm.sessionId", favorite.entityId)
                    .putExtra("alarm.title", favorite.title)

                val index = alarmId.hashCode()
                // FLAG_IMMUTABLE exists only from API 23. FLAG_UPDATE_CURRENT replaces the extras
                // of an existing matching PendingIntent.
                val flag = if (SDK_INT >= Build.VERSION_CODES.M) {
                    FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
                } else {
                    FLAG_UPDATE_CURRENT
                }

                val pending = PendingIntent.getBroadcast(context, index, intent, flag)

                ContextCompat.getSystemService(context, AlarmManager::class.java)?.let {
                    Logger.d("FavoritesAlarms", "Scheduling alarm %s at %s", alarmId, Date(time))
                    // The id is recorded only when AlarmManager is available, and before setExact,
                    // so it stays recorded even if setExact throws.
                    alarms += alarmId
                    try {
                        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device. Setting
                        // exact alarms can throw SecurityException when the exact-alarm permission
                        // is missing.
                        it.setExact(AlarmManager.RTC_WAKEUP, time, pending)
                    } catch (e: SecurityException) {
                        Logger.e("FavoritesAlarms", "Unable to set exact alarm due to lack of permission", e)
                    }
                }
            }
        }

        // Overwrites the stored set, so only the ids from this run are kept.
        preferences.putStringSet("favorites.alarms", alarms)
    }

    private fun cancelAlarms() {
        for (alarmId in preferences.getStringSet("favorites.alarms")) {
            Logger.d("FavoritesAlarms", "Removing alarm %s from schedule", alarmId)

            // Extras are not compared when PendingIntents are matched, so the action and request
            // code rebuilt from the stored id are enough.
            val intent = Intent(context, FavoritesAlarmsReceiver::class.java)
                .setAction(alarmId)

            val index = alarmId.hashCode()
            val flag = if (SDK_INT >= Build.VERSION_CODES.M) {
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            } else {
                FLAG_UPDATE_CURRENT
            }
            // Must match the broadcast PendingIntent used when scheduling
            val pending = PendingIntent.getBroadcast(context, index, intent, flag)

            ContextCompat.getSystemService(context, AlarmManager::class.java)?.cancel(pending)
        }

        // Resets the record after cancelling; scheduleAlarms then writes the ids it schedules.
        preferences.putStringSet("favorites.alarms", null)
    }

    private companion object {

        /**
         * Five minutes in milliseconds, which is 300000.
         */
        private val LEAD_TIME_MILLIS = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)
    }
}
