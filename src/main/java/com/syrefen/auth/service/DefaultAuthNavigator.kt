/*
 * Decides which sign-in path the current event needs, working on the IO dispatcher, and reports it
 * through one AuthBehaviour callback. It reads the event's default locale and settings, then the
 * profile component's registration types and auth type. When neither forces Google registration
 * nor a login, it falls back to a quick-start profile taken from auth history or the profile
 * repository.
 */
package com.syrefen.auth.service

import com.syrefen.api.content.entities.ProfileComponent
import com.syrefen.api.content.entities.findProfileComponent
import com.syrefen.app.EventIdStore
import com.syrefen.auth.data.AuthHistoryRepository
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.profile.data.ProfileRepository
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DefaultAuthNavigator(
    private val preferences: EventIdStore,
    private val profiles: ProfileRepository,
    private val authHistory: AuthHistoryRepository,
    private val behaviour: AuthNavigator.AuthBehaviour,
    private val settings: EventSettingsStore,
    private val locales: EventLocalesStore
) : AuthNavigator {

    override suspend fun auth() {
        withContext(Dispatchers.IO) {
            val eventId = preferences.currentEventId
            val locale = locales.getDefaultLocale(eventId)
            val eventSettings = settings.getSettings(eventId, locale)
            val profileSettings = eventSettings.components.findProfileComponent()
                ?.settings

            // Google is the only allowed registration type
            if (profileSettings?.registrationTypes.orEmpty() == EnumSet.of(ProfileComponent.RegistrationType.GOOGLE)) {
                behaviour.onGoogleRegistration()
            } else if (profileSettings?.authType == ProfileComponent.AuthType.LOGIN) {
                behaviour.onLoginRequired()
            } else {
                val profileId = getQuickstartProfileId()
                if (profileId != -1L) {
                    behaviour.onProfileAvailable(profileId)
                } else {
                    behaviour.onProfileMissing()
                }
            }
        }
    }

    // Returns -1 when there is no profile to continue with
    private suspend fun getQuickstartProfileId(): Long {
        // When the current event already has a profile, no quick-start profile is offered, so
        // auth() calls onProfileMissing.
        if (isAuthorized()) {
            return -1L
        }

        val profileId = authHistory.getMostRecentProfileId()
        if (profileId == -1L) {
            return -1L
        }

        // If the recorded profile is gone, any stored profile is used instead; with none stored,
        // the result is -1.
        val profile = profiles.findProfile(profileId)
            ?: profiles.getProfiles().firstOrNull()

        return profile?.id ?: -1L
    }

    private suspend fun isAuthorized(): Boolean {
        val mainEventId = preferences.currentEventId
        if (mainEventId == -1L) {
            return false
        }

        val eventId = profiles.getProfileId(mainEventId)
        return eventId != -1L
    }
}
