/*
 * Picks the splash screen's next route and removes an old database file, running both on the
 * default dispatcher. loadAction resolves the route first. That step may sync the current event,
 * then reads the stored privacy, profile and registration state. It then deletes the database file
 * and reports whether the delete succeeded. authorize separately starts authentication for the
 * current event id.
 */
package com.syrefen.ui.splash

import android.content.Context
import com.syrefen.api.content.entities.findProfileComponent
import com.syrefen.app.EventIdStore
import com.syrefen.auth.data.AuthSettingsStore
import com.syrefen.auth.service.AuthBehaviourStart
import com.syrefen.auth.service.AuthService
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.events.EventSyncController
import com.syrefen.privacy.data.PrivacyStorage
import com.syrefen.profile.data.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.CancellationException

internal class SplashModel(
    private val context: Context,
) : SplashDataSource, KoinComponent {

    private val eventsSource by inject<EventLocalesStore>()

    private val appSettings by inject<EventIdStore>()

    private val eventsLoader by inject<EventSyncController>()

    private val eventsStore by inject<EventSettingsStore>()

    private val authService by inject<AuthService>()

    private val authData by inject<AuthSettingsStore>()

    private val privacyData by inject<PrivacyStorage>()

    private val profileData by inject<ProfileRepository>()

    override suspend fun loadAction(): Splash.Action {
        return withContext(Dispatchers.Default) {
            // Named arguments are evaluated left to right, so the route is resolved before the
            // database is deleted.
            Splash.Action(route = resolveRoute(), hasOldDatabase = deleteDatabase())
        }
    }

    override suspend fun authorize() {
        withContext(Dispatchers.Default) {
            authService.create(
                AuthBehaviourStart(
                    context = context,
                    eventId = appSettings.currentEventId,
                ),
            ).auth()
        }
    }

    /**
     * The result is true only if the file existed and was removed, so false covers both a missing
     * file and a failed delete.
     */
    private fun deleteDatabase(): Boolean {
        return context.getDatabasePath("syrefen-db").delete()
    }

    private suspend fun resolveRoute(): Splash.Action.Route {
        // -1 means that no event is selected
        val eventId = appSettings.currentEventId

        if (eventId != -1L) {
            // A failed sync is only logged, so the route is still chosen from stored data;
            // cancellation is rethrown so the coroutine can stop.
            runCatching {
                eventsLoader.sync(eventId)
            }.onFailure { error ->
                if (error is CancellationException) throw error
                Logger.log(TAG, "Unable to open event: ${error.message}")
            }
        }

        // The branch order sets priority: an unaccepted policy wins, then no selected event, then
        // no stored profile id.
        return if (!privacyData.isAccepted()) {
            Splash.Action.Route.POLICY
        } else if (eventId == -1L) {
            Splash.Action.Route.EVENTS
        } else if (profileData.getProfileId(eventId) == -1L) {
            val locale = eventsSource.getDefaultLocale(eventId)
            val settings = eventsStore.getSettings(eventId, locale)
            val profile = settings.components.findProfileComponent()

            if (profile == null) {
                Splash.Action.Route.MENU
            } else if (profile.settings?.isRequired == true || !authData.isRegistrationSkipped(eventId)) {
                Splash.Action.Route.REGISTRATION
            } else {
                Splash.Action.Route.MENU
            }
        } else {
            Splash.Action.Route.MENU
        }
    }

    private companion object {
        const val TAG = "Splash"
    }
}
