/*
 * Handles question push notifications for the event screens. On receipt, it drops the user's own
 * questions, records each other question in notification storage under an event-and-session key,
 * and shows a system notification unless that session is the top screen while the app is in the
 * foreground. On a click, it checks the question's event against the active event: a mismatch
 * shows an error dialog, and a match opens the session on its questions tab. After a match, it
 * also shows a one-time alert offering to turn question pushes off. All dialog and navigation work
 * runs on the Main dispatcher.
 */
package com.syrefen.service

import android.content.Context
import androidx.core.app.NotificationCompat
import com.syrefen.SessionNavigator
import com.syrefen.api.ProfileApi
import com.syrefen.api.mobile.entities.NotificationsSettings
import com.syrefen.app.AppStateController
import com.syrefen.app.EmptyScope
import com.syrefen.app.EventIdStore
import com.syrefen.events.EventPreferences
import com.syrefen.flow.Traversal
import com.syrefen.flow.TraversalHolder
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationBuilder
import com.syrefen.notifications.data.NotificationsRepository
import com.syrefen.notifications.data.questionKey
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.schedule.SessionTabType
import d6.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import logging.Logger
import org.koin.core.component.KoinComponent

internal class DefaultQuestionNotificationHandler(
    private val sessionChecker: AppStateController,
    private val sessionProvider: TraversalHolder,
    private val notificationPresenter: NotificationBuilder,
    private val profileIdProvider: EventIdStore,
    private val eventRepository: EventsRepository,
    private val preferences: EventPreferences,
    private val profileRepository: ProfileRepository,
    private val notificationSettingsRepository: ProfileApi,
    private val notificationStorage: NotificationsRepository,
    private val navigator: SessionNavigator,
    private val ownSenderId: String
) : QuestionNotificationListener,
    KoinComponent {

    /**
     * Sends settings with question pushes set to false. Any failure is logged and swallowed, so
     * the coroutine launched from the dialog button never fails.
     */
    private suspend fun disableQuestionNotifications() {
        try {
            val settings = NotificationsSettings(
                questionPushes = false
            )
            notificationSettingsRepository.updateNotificationSettings(settings)
        } catch (t: Throwable) {
            Logger.logError(TAG, "Unable to save notification settings", t)
        }
    }

    /**
     * Uses the event's title when the event exists and its title is non-empty, and the generic
     * message otherwise. For example, a null event or a title of "" both give the plain
     * wrong-event text.
     */
    private suspend fun Context.getWrongEventErrorMessage(eventId: Long): CharSequence = eventRepository.getEvent(eventId)
        ?.title
        ?.takeUnless { it.isEmpty() }
        ?.let { getString(R.string.wrong_event_error_with_title, it) }
        ?: getString(R.string.wrong_event_error)

    override suspend fun onNotificationClicked(context: Context, question: Notification.Question) {
        // A question with no event id is ignored with no dialog or navigation.
        val eventId = question.extra?.eventId ?: return

        // Looked up before switching to Main. A result of -1 is treated below as having no
        // profile.
        val profileId = profileRepository.getProfileId(eventId)

        // Only the currently active event may be opened. Any other event shows the error dialog
        // and returns without navigating.
        if (profileIdProvider.currentEventId != eventId) {
            val errorMessage = context.getWrongEventErrorMessage(eventId)

            withContext(Dispatchers.Main) {
                MaterialAlertDialogBuilder(context, 0)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.close, null)
                    .create()
                    .show()
            }

            return
        }

        withContext(Dispatchers.Main) {
            navigator.openSession(
                context = context,
                eventId = eventId,
                sessionId = question.content.sessionId,
                title = question.content.title.orEmpty(),
                selectedTab = SessionTabType.QUESTIONS
            )

            // Without a profile there is no per-profile flag to key on, so the alert is skipped.
            if (profileId == -1L) return@withContext

            // The key includes the profile id and is stored per event, so the alert appears at
            // most once for each profile and event pair.
            val raisedPushesKey = "questions.profile-${profileId}.pushes_alert_shown"
            val alertAlreadyShown = preferences.getBoolean(eventId, raisedPushesKey, false)

            if (alertAlreadyShown) return@withContext

            // The flag is written before the dialog is shown, so later clicks skip it whichever
            // button the user presses.
            preferences.putBoolean(eventId, raisedPushesKey, true)

            // The dialog is not cancelable. The negative button launches in EmptyScope because the
            // click callback cannot suspend.
            MaterialAlertDialogBuilder(context, 0)
                .setMessage(R.string.questions_alert_message)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.disable_notifications) { _, _ -> EmptyScope.launch { disableQuestionNotifications() } }
                .setCancelable(false)
                .create()
                .show()
        }
    }

    override suspend fun onNotificationReceived(context: Context, question: Notification.Question) {
        // Questions sent by this user never produce a notification or a storage entry.
        if (question.content.senderId == ownSenderId) return
        val eventId = question.extra?.eventId ?: return
        val sessionId = question.content.sessionId
        val conversationKey = questionKey(eventId, question.content.sessionId)

        // The notification is stored under its event-and-session key even when display is
        // suppressed below.
        notificationStorage.save(question.componentName, conversationKey)

        // Suppressed only while the question's own session is the top screen
        val showNotification = sessionProvider.traversal.let { traversal ->
            when {
                // A missing traversal, or the app being in the background, always shows the
                // notification; otherwise it is hidden only when the top entry is a Traversal with
                // this sessionId.
                traversal == null || sessionChecker.isInBackground() -> true
                else -> traversal.destination.top<Any>()
                    .let { it as? Traversal }
                    ?.let { it.sessionId != sessionId }
                    ?: true
            }
        }

        // The big-text style lets long question text expand beyond the single collapsed line.
        if (showNotification) {
            notificationPresenter.configure(question) {
                it.setContentTitle(question.content.title)
                it.setContentText(question.content.text)
                it.setStyle(NotificationCompat.BigTextStyle().bigText(question.content.text))
            }
        }
    }

    companion object {

        private const val TAG = "NotificationHandlerQuestion"

    }

}
