/*
 * Handles session notifications on click only: a session opens when its stored style is REPORT and
 * its event is the current one, and in every other case the notification's message is shown in a
 * dialog with an OK button. Receiving a session notification does nothing, so no system
 * notification is built here.
 */
package com.syrefen.service.notifications

import com.syrefen.openSession
import android.content.Context
import com.clean.country.R
import com.syrefen.SessionNavigator
import com.syrefen.app.EventIdStore
import com.syrefen.db.SessionStyle
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.syrefen.data.SessionsRepository

internal class NotificationHandlerSession(
    private val preferences: EventIdStore,
    private val sessions: SessionsRepository,
    private val sessionsFeature: SessionNavigator
) : NotificationHandler<Notification.Session> {

    override suspend fun onNotificationClicked(
        context: Context,
        notification: Notification.Session
    ) {
        // The style is looked up by event and session id; any style other than REPORT, or a
        // session from another event, leads to the dialog.
        val style = sessions.getSessionStyle(notification.eventId, notification.sessionId)

        val canBeOpened = style == SessionStyle.REPORT && preferences.currentEventId == notification.eventId

        if (canBeOpened) {
            withContext(Dispatchers.Main) {
                sessionsFeature.openSession(
                    context,
                    notification.eventId,
                    notification.sessionId,
                    notification.title
                )
            }
        } else {
            withContext(Dispatchers.Main) {
                MaterialAlertDialogBuilder(context, 0)
                    .setMessage(notification.message)
                    .setPositiveButton(R.string.common_ok, null)
                    .create()
                    .show()
            }
        }
    }

    override suspend fun onNotificationReceived(
        context: Context,
        notification: Notification.Session
    ) {
    }
}
