/*
 * Receives Firebase push messages, parses their data map into a Notification and hands it to the
 * injected dispatcher. For chat messages needing confirmation, and for meetings, it then calls the
 * profile API with the notification id and the event and profile ids from its extra data. New push
 * tokens go straight to the token store. Dependencies are injected lazily through Koin.
 */
package com.syrefen.notifications

import com.syrefen.api.ProfileApi
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationsReceiver : FirebaseMessagingService(), KoinComponent {

    private val api: ProfileApi by inject()
    private val tokenStore: TokenStore by inject()
    private val notifier: NotificationDispatcher by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // runBlocking keeps this callback from returning until the suspend dispatch and the
        // confirmation call have finished.
        runBlocking {

            val data = remoteMessage.data
            Logger.debug("Notifications", "Notification received: %s", data)

            // Messages whose data does not parse are dropped without dispatch or confirmation.
            val notification = Notification.parse(data) ?: return@runBlocking

            notifier.dispatch(this@NotificationsReceiver, notification)

            /* Verification */

            val needsVerification = notification is Notification.Chat && notification.message.requiresConfirmation
                    || notification is Notification.Meeting

            // Only chat messages that require confirmation, and meetings, are confirmed. Without
            // both eventId and profileId nothing is sent.
            if (!needsVerification) return@runBlocking
            val extra = notification.extra ?: return@runBlocking
            val eventId = extra.eventId ?: return@runBlocking
            val profileId = extra.profileId ?: return@runBlocking

            try {
                api.unlinkUserFromEvent(notification.id, eventId, profileId)
                Logger.debug("Notifications", "Confirmation for notification ${notification.id} successfully sent")
            } catch (error: Throwable) {
                Logger.debug("Notifications", "Unable to send confirmation for notification ${notification.id}: ${error.message}")
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        tokenStore.saveToken(token)
    }
}
