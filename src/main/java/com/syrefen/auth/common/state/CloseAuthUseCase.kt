package com.syrefen.auth.common.state

import android.content.Context
import analytics.AnalyticsEvents
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.AuthLauncher
import com.syrefen.auth.data.AuthSettingsStore

internal class CloseAuthUseCase(
  private val analytics: AnalyticsEvents,
  private val preferences: AuthSettingsStore,
  private val authSettings: EventAuthSettingsUseCase,
  private val router: AuthLauncher
) {

  public suspend fun confirmPremoderation(context: Context, info: AuthInfo) {
    analytics.authNotNowTapped()

    // Marked confirmed before routing, whichever branch follows.
    preferences.markRegistrationSkipped(info.eventId)

    // When the event requires auth, the flow is dismissed instead of completed with info.
    if (authSettings.isAuthRequired(info.eventId)) {
      router.dismiss(context)
    } else {
      router.complete(context, info)
    }
  }

  public fun close(context: Context) {
    analytics.authNotNowTapped()
    // Unlike the other paths, closing here records no confirmation.
    router.launch(context)
  }

  public fun closeWithInfo(context: Context, info: AuthInfo) {
    analytics.authNotNowTapped()

    preferences.markRegistrationSkipped(info.eventId)

    router.complete(context, info)
  }

}
