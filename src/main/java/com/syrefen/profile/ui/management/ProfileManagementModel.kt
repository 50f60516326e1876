/*
 * Logs out one profile on the IO dispatcher: it records the analytics event, ends the profile's
 * auth state, and then navigates to authentication.
 */
package com.syrefen.profile.ui.management

import analytics.AnalyticsEvents
import com.syrefen.auth.service.AuthNavigator
import com.syrefen.auth.service.AuthStateService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ProfileManagementModel(
  private val profileId: Long,
  private val authNavigator: AuthNavigator
) : LogoutModel, KoinComponent {

  private val cache by inject<AnalyticsEvents>()
  private val authService by inject<AuthStateService>()

  override suspend fun logout() {
    withContext(Dispatchers.IO) {
      cache.authLoggedOut()
      authService.logout(profileId, true)

      // Navigation runs only after logout returns, still inside the IO context.
      authNavigator.auth()
    }
  }
}
