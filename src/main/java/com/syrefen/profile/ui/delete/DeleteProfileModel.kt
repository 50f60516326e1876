/*
 * Deletes a profile on the IO dispatcher. It looks up the profile's token and calls the API, then
 * logs the profile out, records an analytics event and clears its event data. Koin injects the
 * collaborators lazily, when each is first used.
 */
package com.syrefen.profile.ui.delete

import com.syrefen.api.ProfileApi
import com.syrefen.api.exception.isUnauthorized
import com.syrefen.auth.service.AuthStateService
import com.syrefen.events.EventNameSource
import com.syrefen.service.update.EventUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import analytics.AnalyticsEvents

internal class DeleteProfileModel(
    private val profileId: Long
) : DeleteProfileInteractor, KoinComponent {
    private val api: ProfileApi by inject()
    private val authService: AuthStateService by inject()
    private val settings: AnalyticsEvents by inject()
    private val events: EventNameSource by inject()
    private val updateService: EventUpdater by inject()

    override suspend fun deleteProfile() = withContext(Dispatchers.IO) {
        // A null lookup fails here, before any network call or local change is made.
        val token = events.getEventName(profileId) ?: throw NoSuchElementException("API token is missing")

        try {
            api.updateProfileStatus(token)
        } catch (exc: Throwable) {
            // An unauthorized response still lets the local logout go ahead
            if (!exc.isUnauthorized) {
                // Any other failure propagates here, so logout, analytics and clearing are all
                // skipped.
                throw exc
            }
        }

        authService.logout(profileId)

        settings.authLoggedOut()

        updateService.clearEvent(profileId)
    }
}
