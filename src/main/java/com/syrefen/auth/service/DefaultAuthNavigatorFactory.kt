/*
 * Builds a DefaultAuthNavigator for each AuthBehaviour a caller supplies, passing along the event,
 * profile, history, settings and locale stores it holds, so screens only provide their callbacks.
 */
package com.syrefen.auth.service

import com.syrefen.app.EventIdStore
import com.syrefen.auth.data.AuthHistoryRepository
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.profile.data.ProfileRepository

internal class DefaultAuthNavigatorFactory(
    private val preferences: EventIdStore,
    private val profiles: ProfileRepository,
    private val authHistory: AuthHistoryRepository,
    private val settings: EventSettingsStore,
    private val locales: EventLocalesStore
) : AuthService {

    /**
     * Each call returns a new navigator; navigators share the same stores but not their behaviour.
     */
    override fun create(behaviour: AuthNavigator.AuthBehaviour): DefaultAuthNavigator {
        return DefaultAuthNavigator(
            preferences = preferences,
            profiles = profiles,
            authHistory = authHistory,
            behaviour = behaviour,
            settings = settings,
            locales = locales
        )
    }
}
