/*
 * Deletes the profile on the server, then clears local state for the id by logging out, recording
 * the logout analytics event and clearing that id's event update. Dependencies come from Koin on
 * first use.
 */
package com.syrefen.profile.ui.hide

import com.syrefen.api.ProfileApi
import com.syrefen.api.exception.isUnauthorized
import com.syrefen.auth.service.AuthStateService
import com.syrefen.service.update.EventUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import analytics.AnalyticsEvents

internal class HideProfileModel(private val profileId: Long) : HideModel, KoinComponent
{
	private val api: ProfileApi by inject()
	private val authService: AuthStateService by inject()
	private val store: AnalyticsEvents by inject()
	private val updateService: EventUpdater by inject()

	override suspend fun hide() = withContext(Dispatchers.IO) {
		try
		{
			api.deleteProfile()
		}
		catch (th: Throwable)
		{
			// An unauthorized response still lets the local logout go ahead
			if (!th.isUnauthorized) throw th
		}

		// Reached only when the delete succeeded or failed as unauthorized; any other error skips
		// every local step below.
		authService.logout(profileId)
		store.authLoggedOut()
		updateService.clearEvent(profileId)
	}
}
