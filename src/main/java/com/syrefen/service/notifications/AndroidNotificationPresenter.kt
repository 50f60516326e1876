/*
 * Builds and posts high-priority system notifications on a single app channel, and cancels them by
 * id. configure registers the channel on each call, applies shared defaults, lets the caller
 * adjust the builder, then attaches a tap intent that reopens the app with the notification
 * attached. Notifications are posted under the hash of their id, and cancelTags hashes the strings
 * it gets the same way, so passing a notification's id string cancels that notification.
 */
package com.syrefen.service.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.clean.country.R
import com.syrefen.app.IntentFactory
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationBuilder
import app.config.AppDrawables

class AndroidNotificationPresenter(
    private val context: Context,
    private val appLauncher: IntentFactory
) : NotificationBuilder {

    /**
     * Does nothing if the NotificationManager service is unavailable.
     */
    override fun cancelTags(ids: List<String>) {
        ContextCompat.getSystemService(context, NotificationManager::class.java)?.run {
            ids.forEach { cancel(it.hashCode()) }
        }
    }

    override fun configure(notification: Notification, configurator: (NotificationCompat.Builder) -> Unit) {
        val notificationManager = NotificationManagerCompat.from(context)
        // Creating a channel that already exists does not fail, so repeating this on every
        // notification is harmless.
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.app_name))
                .setVibrationEnabled(true)
                .build()
        )
        // Priority 1 is PRIORITY_HIGH and defaults -1 is DEFAULT_ALL, for devices that ignore
        // channel settings.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(AppDrawables.notificationIcon)
            .setContentTitle(notification.text)
            .setColor(ContextCompat.getColor(context, R.color.dark))
            .setAutoCancel(true)
            .setPriority(1)
            .setDefaults(-1)
        // The caller runs before the content intent is set, so any content intent it sets is
        // replaced below.
        configurator(builder)
        // Using the notification's hash as the request code keeps tap intents for different
        // notifications apart; FLAG_UPDATE_CURRENT refreshes the extras when the code repeats;
        // FLAG_IMMUTABLE exists only from API 23.
        val intent = PendingIntent.getActivity(
            context, notification.hashCode(),
            appLauncher.createIntent(context)
                .putExtra("notification", notification)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(intent)

        // A later notification with the same id replaces this one.
        notificationManager.notify(notification.id.hashCode(), builder.build())
    }

    companion object {

        private const val CHANNEL_ID = "syrefen"
    }
}
