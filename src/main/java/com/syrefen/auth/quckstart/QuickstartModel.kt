/*
 * Drives a quickstart sign-in screen: it finds the stored profile for the constructor's eventId,
 * reads the saved credentials for that profile's event, and uses their token with the mobile auth
 * API. Both load methods run on the IO dispatcher and repeat the same lookups. Missing profiles or
 * credentials throw IllegalStateException instead of returning null. The remaining methods pass
 * info.eventId or context on to injected use cases.
 */
package com.syrefen.auth.quckstart

import android.content.Context
import com.syrefen.api.MobileAuthApi
import com.syrefen.api.mobile.entities.AuthRequest
import com.syrefen.api.mobile.entities.QuickstartProfile
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.common.state.AuthStringsUseCase
import com.syrefen.auth.common.state.CloseAuthUseCase
import com.syrefen.auth.common.state.EventAuthSettingsUseCase
import com.syrefen.auth.common.state.PostAuthActionUseCase
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.auth.service.AuthStateService
import com.syrefen.profile.data.ProfileRepository
import analytics.AnalyticsEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class QuickstartModel(
    private val context: Context,
    private val info: AuthInfo,
    private val eventId: Long,

) : QuickstartModelContract, KoinComponent {

    private val profileRepository: ProfileRepository by inject()
    private val authService: AuthStateService by inject()
    private val apiService: MobileAuthApi by inject()
    private val authDataRepository: CredentialsStore by inject()
    private val postAuthActionUseCase: PostAuthActionUseCase by inject()
    private val eventAuthSettingsUseCase: EventAuthSettingsUseCase by inject()
    private val authStringsUseCase: AuthStringsUseCase by inject()
    private val closeAuthUseCase: CloseAuthUseCase by inject()
    /**
     * The analytics instance is injected lazily and exposed only through tracker.
     */
    private val scope by inject<AnalyticsEvents>()

    /**
     * The profile is looked up by eventId, but credentials are fetched by the profile's own
     * eventId. The token is then sent to getQuickstartProfile.
     */
    override suspend fun loadProfile(): QuickstartProfile = withContext(Dispatchers.IO) {
        profileRepository.findProfile(eventId)?.let {
            val credentials =
                authDataRepository.getCredentials(it.eventId) ?: error("no credentials in event ${it.eventId}")
            apiService.getQuickstartProfile(credentials.token)
        }
            ?: error("no profile with id $eventId")
    }

    /**
     * Rebuilds the stored token into an AuthRequest.Quickstart and logs in under info.eventId. The
     * login result and that id are handed to postAuthActionUseCase, whose result is returned.
     */
    override suspend fun loadPostAuthAction(): PostAuthAction = withContext(Dispatchers.IO) {
        profileRepository.findProfile(eventId)
            ?.let {
                val credentials = authDataRepository.getCredentials(it.eventId) ?: error("no credentials in event ${it.eventId}")
                val request = AuthRequest.Quickstart(
                    token = credentials.token
                )
                val loggedIn = authService.login(info.eventId, request)
                postAuthActionUseCase(info.eventId, loggedIn)
            }
            ?: error("no profile with id $eventId")
    }

    override suspend fun checkAuthAllowed() = eventAuthSettingsUseCase.isAuthRequired(info.eventId)

    override suspend fun getErrorMessage(): CharSequence {
        return authStringsUseCase.getUserNotFoundErrorMessage(context, info.eventId)
    }

    /**
     * Closes with info attached, whereas openEditProfile closes with only the context.
     */
    override fun startAnotherAttendee() {
        closeAuthUseCase.closeWithInfo(context, info)
    }

    override fun openEditProfile() {
        closeAuthUseCase.close(context)
    }

    override val tracker: AnalyticsEvents get() = scope
}
