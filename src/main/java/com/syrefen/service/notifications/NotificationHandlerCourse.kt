/*
 * Handles course notifications in two ways: when one arrives it posts a system notification, and
 * when the user taps one it opens the referenced quest. A tap first checks that the notification's
 * event matches the stored current event. If it does not match, a dialog is shown naming the other
 * event, and nothing is opened. If it matches, the event's settings decide the route: with a
 * CoursesComponent, a three-screen back stack is built; without one, the quest is opened directly.
 * Any UI work switches to the main dispatcher.
 */
package com.syrefen.service.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import com.clean.country.R
import com.syrefen.QuestNavigator
import com.syrefen.StringKeyFactory
import com.syrefen.TabNavigator
import com.syrefen.api.content.entities.CoursesComponent
import com.syrefen.app.AppStateController
import com.syrefen.app.EventIdStore
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.flow.AnimationDuration
import com.syrefen.flow.TraversalHolder
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationBuilder
import com.syrefen.notifications.NotificationHandler
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestSource
import flow.Direction
import flow.history
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class NotificationHandlerCourse(
    private val state: AppStateController,
    private val preferences: EventIdStore,
    private val events: EventsRepository,
    private val traversalManager: TraversalHolder,
    private val presenter: NotificationBuilder,
    private val menu: TabNavigator,
    private val courses: StringKeyFactory,
    private val quests: QuestNavigator,
    private val settings: EventSettingsStore,
    private val locales: EventLocalesStore
) : NotificationHandler<Notification.Course> {

    override suspend fun onNotificationClicked(
        context: Context,
        notification: Notification.Course
    ) {
        // Both ids must be present; a missing one is only logged, so the tap does nothing visible.
        val eventId = notification.extra?.eventId ?: run {
            logging.Logger.warn("Notifications", "Unable to handle course notification: eventId is missing")
            return
        }

        val courseId = notification.questId ?: run {
            logging.Logger.warn("Notifications", "Unable to handle course notification: questId is missing or malformed")
            return
        }

        // A notification for a different event never navigates; the user only gets an explanatory
        // dialog.
        if (eventId != preferences.currentEventId) {
            val message = getWrongEventErrorMessage(context, eventId)

            // The dialog is built and shown on the main dispatcher, since this suspend function
            // may run elsewhere.
            withContext(Dispatchers.Main) {
                MaterialAlertDialogBuilder(context, 0)
                    .setMessage(message)
                    .setPositiveButton(R.string.common_ok, null)
                    .create()
                    .show()
            }

            return
        }

        // Only the event's default locale is consulted, and only the first CoursesComponent
        // counts.
        val locale = locales.getDefaultLocale(eventId)
        val component = settings.getSettings(eventId, locale).components
            .filterIsInstance<CoursesComponent>().firstOrNull()

        if (component != null) {
            withContext(Dispatchers.Main) {
                // Stack order is menu, then course list, then quest on top, so Back from the quest
                // returns to the course list and then the menu; a null component name becomes an
                // empty string.
                val history = history {
                    push(menu.createKey())
                    push(courses.createStringKey(component.name.orEmpty()))
                    push(quests.quest(courseId, QuestMode.COURSE, QuestSource.NOTIFICATION))
                }

                // Replaces the whole navigation history rather than appending to it.
                flow.Flow.get(context).setHistory(history, Direction.FORWARD)
            }
        } else {
            // With no courses component, the quest opens without the surrounding menu and course
            // screens.
            withContext(Dispatchers.Main) {
                quests.open(context, courseId, QuestMode.COURSE, QuestSource.NOTIFICATION)
            }
        }
    }

    override suspend fun onNotificationReceived(
        context: Context,
        notification: Notification.Course
    ) {
        // Null when there is no traversal or destination, which makes the check below fail, so a
        // notification is posted.
        val currentTraversalKey: Any? = traversalManager.traversal
            ?.destination
            ?.top<Any>()

        // The quest from this notification is already on screen
        if (state.isRunning() && currentTraversalKey is AnimationDuration && currentTraversalKey.duration == notification.questId) {
            return
        }

        // The title is always the app name; the message is also set as big text so the expanded
        // notification shows all of it.
        presenter.configure(notification) { builder ->
            builder.setContentTitle(context.getString(R.string.app_name))
            builder.setContentText(notification.message)
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(notification.message))
        }
    }

    /**
     * A missing event or an empty title gives the generic error; otherwise the title is inserted
     * into the format string.
     */
    private suspend fun getWrongEventErrorMessage(context: Context, eventId: Long): CharSequence {
        val eventTitle = events.getEvent(eventId)?.title
        return if (eventTitle.isNullOrEmpty()) {
            context.getString(R.string.course_incorrect_event_error)
        } else {
            context.getString(R.string.course_incorrect_event_error_format, eventTitle)
        }
    }
}
