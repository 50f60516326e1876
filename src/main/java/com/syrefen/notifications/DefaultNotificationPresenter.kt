/*
 * Routes incoming notifications to handlers registered per notification class, and clears stored
 * notifications for the screen the user returns to. start subscribes to app state; each time the
 * app comes to the foreground, it cancels and deletes the notifications tied to the current flow
 * component. Before running a handler, dispatch and dispatchUpdate check the event's settings.
 * When the event's profile component is required, they also check that credentials exist. A
 * blocked click shows an error dialog instead.
 */
package com.syrefen.notifications

import android.content.Context
import com.syrefen.api.content.entities.findProfileComponent
import com.syrefen.app.AppState
import com.syrefen.app.AppStateController
import com.syrefen.app.EmptyScope
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.flow.FlowKey
import com.syrefen.flow.TraversalHolder
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.notifications.data.NotificationsRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class DefaultNotificationPresenter(
    private val notifications: NotificationsRepository,
    private val presenter: NotificationBuilder,
    private val locales: EventLocalesStore,
    private val settings: EventSettingsStore,
    private val tokens: CredentialsStore,
    private val state: AppStateController,
    private val events: EventsRepository,
    private val traversal: TraversalHolder
) : NotificationDispatcher {

    /**
     * Keyed by the exact runtime class, so a subclass with no entry of its own finds no handler
     * and is dropped silently.
     */
    private val handlers = mutableMapOf<KClass<out Notification>, NotificationHandler<out Notification>>()

    override fun start() {
        state.observeAppState()
            .filter { it == AppState.FOREGROUND }
            .onEach {
                // Only a FlowKey on top of the current destination gives a component; any other
                // top, or no traversal, skips this emission.
                val componentKey = (traversal.traversal?.destination?.top<Any>() as? FlowKey)?.key ?: return@onEach

                // Cancels the shown notifications using the stored ids before deleting those
                // records, since afterwards the ids can no longer be looked up.
                presenter.cancelTags(notifications.getNotifications(componentKey))
                notifications.deleteByComponent(componentKey)
            }
            .flowOn(Dispatchers.IO)
            .launchIn(EmptyScope)
    }

    private suspend fun showUnhandledError(context: Context, eventId: Long?) {
        // A null eventId makes !! throw inside runCatching, which falls through to the generic
        // message like any other lookup failure, except that cancellation is rethrown.
        val message = runCatching { events.getEvent(eventId!!)?.title }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
            .let {
                // A null or empty title selects the generic text; otherwise the title fills the
                // format string.
                if (it.isNullOrEmpty()) {
                    context.resources.getString(NotificationResourceIds.unhandledErrorMessage)
                } else {
                    context.resources.getString(NotificationResourceIds.unhandledErrorMessageFormat, it)
                }
            }

        // Dialog creation needs the main thread, while this may be called from a background
        // coroutine.
        withContext(Dispatchers.Main) {
            MaterialAlertDialogBuilder(context, 0)
                .setMessage(message)
                .setPositiveButton(NotificationResourceIds.okText, null)
                .create()
                .show()
        }
    }

    // Events whose profile component is required only get notifications handled when credentials exist.
    private suspend fun <T : Notification> shouldHandleNotification(notification: T, defaultValue: Boolean): Boolean =
        notification.extra?.eventId?.let { eventId ->
            runCatching {
                val locale = locales.getDefaultLocale(eventId)
                val eventSettings = settings.getSettings(eventId, locale)
                val profile = eventSettings.components.findProfileComponent()

                // Only an explicitly required profile needs credentials; a missing profile or a
                // null flag counts as allowed.
                if (profile?.settings?.isRequired == true) {
                    tokens.hasCredentials(eventId)
                } else {
                    true
                }
            }.getOrElse {
                // A failed settings or locale lookup returns the caller's default: true for
                // received notifications, false for clicks.
                if (it is CancellationException) throw it
                defaultValue
            }
        } ?: true

    override suspend fun <T : Notification> dispatch(context: Context, notification: T) {
        val handler = handlers[notification::class] as? NotificationHandler<T> ?: return

        // A received notification is still delivered when the settings lookup fails.
        if (shouldHandleNotification(notification, true)) {
            handler.onNotificationReceived(context, notification)
        }
    }

    override suspend fun <T : Notification> dispatchUpdate(context: Context, notification: T) {
        val handler = handlers[notification::class] as? NotificationHandler<T> ?: return
        val eventId = notification.extra?.eventId

        // A click that is blocked, or whose check failed, shows the unhandled-error dialog instead
        // of running the handler.
        if (shouldHandleNotification(notification, false)) {
            handler.onNotificationClicked(context, notification)
        } else {
            showUnhandledError(context, eventId)
        }
    }

    override fun cancelTags(ids: List<String>) {
        presenter.cancelTags(ids)
    }

    override fun register(type: KClass<out Notification>, handler: NotificationHandler<out Notification>) {
        // Registering the same type again replaces the earlier handler.
        handlers[type] = handler
    }
}
