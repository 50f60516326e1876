/*
 * Implements the attendee-auth model by delegating to injected collaborators: PIN submission goes
 * to the mobile auth API, the PIN requirement comes from the event's registration setting, and
 * clearing or signing up passes the context and auth info to the close-auth use case. Suspending
 * calls run on the IO dispatcher.
 */
package com.syrefen.auth.attendees

import android.content.Context
import com.syrefen.api.MobileAuthApi
import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.api.mobile.entities.AuthProfile
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.state.CloseAuthUseCase
import com.syrefen.auth.common.state.EventAuthSettingsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import analytics.AnalyticsEvents

internal class AuthAttendeesModel(
    private val context: Context,
    private val info: AuthInfo,
    override val profiles: List<AuthProfile>
) : AuthAttendeesModelContract, KoinComponent {

    /**
     * Injected members are resolved lazily through Koin on first access, so they must be
     * registered before any method here runs.
     */
    override val pinInput: AnalyticsEvents by inject()

    private val api: MobileAuthApi by inject()

    private val authSettings: EventAuthSettingsUseCase by inject()

    private val closeAuth: CloseAuthUseCase by inject()

    override fun clear() {
        closeAuth.closeWithInfo(context, info)
    }

    override suspend fun submitPin(request: AuthPinRequest): AuthPinResponse =
        withContext(Dispatchers.IO) { api.authPin(request) }

    /**
     * A PIN is required exactly when registration for info.eventId is closed.
     */
    override suspend fun isPinRequired(): Boolean = withContext(Dispatchers.IO) {
        val isClosed = authSettings.isRegistrationClosed(info.eventId)
        return@withContext isClosed
    }

    override suspend fun signUp() = withContext(Dispatchers.IO) {
        closeAuth.confirmPremoderation(context, info)
    }
}
