/*
 * Backs the details screen for one event: it reads the event from the repository, picks the action
 * buttons, renders the description as rich text and passes user actions on to the auth, sync,
 * update and notification-tag services. Dependencies come lazily from Koin, so each is resolved
 * only on first use. markSeen, subscribe, loadDetails and register move their work to
 * Dispatchers.IO, while the other methods run on the caller's dispatcher.
 */
package com.syrefen.multievent.ui.details

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.syrefen.api.content.entities.hasProfileComponent
import com.syrefen.app.LocaleSettings
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.auth.service.AuthService
import com.syrefen.auth.service.AuthStateService
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.events.EventSyncController
import com.syrefen.multievent.R
import com.syrefen.multievent.data.Event
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.notifications.NotificationTag
import com.syrefen.notifications.NotificationTagStore
import com.syrefen.profile.data.Profile
import com.syrefen.richtext.Renderer
import com.syrefen.service.update.EventUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Each instance is bound to one event id for its whole life. The context supplies string resources
 * and is handed to the auth behaviour.
 */
internal class EventModel(private val context: Context, private val eventId: Long) :
    EventDetailsInteractor, KoinComponent {

    private val appInfo: LocaleSettings by inject()
    private val multiEventDataSource: EventsRepository by inject()
    private val updateService: EventUpdater by inject()
    private val currentEventService: EventSyncController by inject()
    private val notificationManager: NotificationTagStore by inject()
    private val authStateService: AuthStateService by inject()
    private val authDataRepository: CredentialsStore by inject()
    private val authService: AuthService by inject()
    private val richTextRenderer: Renderer by inject()
    private val eventSettingsRepository: EventSettingsStore by inject()
    private val eventLocalSource: EventLocalesStore by inject()

    override suspend fun markSeen() {
        // Runs the update for this event with the tag of the currently supported locale.
        withContext(Dispatchers.IO) { updateService.update(eventId, appInfo.getSupportedLocale().tag) }
    }

    override suspend fun subscribe() {
        // Builds an auth flow for this event through the auth service and starts it.
        withContext(Dispatchers.IO) { authService.create(EventAuthBehaviour(context, eventId)).auth() }
    }

    override suspend fun loadDetails() =
        withContext(Dispatchers.IO) {
            val event = multiEventDataSource.getEvent(eventId)

            // loadDetails returns null when the repository has no event with this id, so no
            // buttons or text are built.
            event ?: return@withContext null
            val buttons = arrayListOf<EventButton>()

            // A ready event gets the open button, plus a register button while registration is in
            // progress. A non-ready event whose registration is in progress gets only the register
            // button, and any other event gets a single subscribe button. Titles supplied by the
            // event take precedence over the string resources.
            if (event.readyState == Event.ReadyState.READY) {
                val title = event.openButtonTitle ?: context.getString(R.string.event_open)
                buttons.add(EventButton.LoginButton(title))

                if (event.registrationState == Event.RegistrationState.IN_PROGRESS) {
                    val buttonTitle = event.registerButtonTitle ?: context.getString(R.string.event_register);
                    buttons.add(EventButton.SecondaryButton(buttonTitle))
                }
            } else if (event.registrationState == Event.RegistrationState.IN_PROGRESS) {
                val buttonTitle = event.registerButtonTitle ?: context.getString(R.string.event_register);
                buttons.add(EventButton.SecondaryButton(buttonTitle))
            } else {
                val buttonTitle = context.getString(R.string.event_subscribe);
                buttons.add(EventButton.PrimaryButton(buttonTitle))
            }

            // True when search credentials are stored for this event.
            val isSearchLogin = authDataRepository.getSearchCredentials(eventId) != null

            // Sizes use the system display metrics and are truncated to ints. At density 2 and
            // font scale 1, 14sp gives 28, 2dp gives 4 and 20dp gives 40, so the style receives
            // 24, 28, 32 and 40.
            val textSizeNormal = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14f,
                Resources.getSystem().displayMetrics
            ).toInt()
            val spacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f,
                Resources.getSystem().displayMetrics
            ).toInt()
            val listIntent = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f,
                Resources.getSystem().displayMetrics
            ).toInt()

            // A missing description is rendered as an empty string rather than skipped.
            val richTextDescription =
                richTextRenderer.create(
                    event.description.orEmpty(),
                    Renderer.Style(
                        textSizeNormal - spacing,
                        textSizeNormal,
                        textSizeNormal + spacing,
                        listIntent,
                        0
                    )
                )

            EventDetailsState(event, buttons, isSearchLogin, richTextDescription)
        }

    override suspend fun isFavorite() = authStateService.isLoggedIn(eventId)

    override suspend fun toggleFavorite() {
        // Removes this event's notification tag.
        notificationManager.removeTag(NotificationTag.createEventTag(eventId))
    }

    override suspend fun register() {
        withContext(Dispatchers.IO) { currentEventService.sync(eventId) }
    }

    override suspend fun isRegistered(): Boolean {
        val locale = eventLocalSource.getDefaultLocale(eventId)
        // Settings are read for the event's default locale, and the result is true when their
        // components include a profile component.
        val settings = eventSettingsRepository.getSettings(eventId, locale)
        return settings.components.hasProfileComponent()
    }

    override suspend fun canRegister(): Boolean = authStateService.isRegistered(eventId)

    override suspend fun unregister() {
        // Adds this event's notification tag.
        notificationManager.addTag(NotificationTag.createEventTag(eventId))
    }

    override suspend fun loadProfile(): Profile = authStateService.getProfile(eventId)
}
