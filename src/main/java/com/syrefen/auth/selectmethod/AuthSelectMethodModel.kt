/*
 * Implements SelectMethodRepository for the single auth flow described by the AuthInfo passed in,
 * passing each call on to Koin-injected API, auth-state, analytics and use-case objects. Every
 * suspend method switches to Dispatchers.IO, uses the flow's eventId and returns its delegate's
 * result as is. Social sign-in sends a request through authService.login, then gives the returned
 * profile to postAuthActionUseCase.
 */
package com.syrefen.auth.selectmethod

import android.content.Context
import analytics.AnalyticsEvents
import com.syrefen.api.MobileAuthApi
import com.syrefen.api.mobile.entities.AuthProfile
import com.syrefen.api.mobile.entities.AuthRequest
import com.syrefen.api.mobile.entities.Platform
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthMethod
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.common.state.AuthStringsUseCase
import com.syrefen.auth.common.state.CloseAuthUseCase
import com.syrefen.auth.common.state.EventAuthSettingsUseCase
import com.syrefen.auth.common.state.PostAuthActionUseCase
import com.syrefen.auth.selectmethod.social.SocialAuthMethod
import com.syrefen.auth.service.AuthStateService
import com.syrefen.events.EventLocalesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuthSelectMethodModel(
    private val context: Context,
    private val info: AuthInfo
) : SelectMethodRepository, KoinComponent {

    /**
     * Each `by inject()` delegate resolves its dependency from Koin on first access, not at
     * construction.
     */
    private val router: AnalyticsEvents by inject()
    private val apiService: MobileAuthApi by inject()
    private val authService: AuthStateService by inject()
    private val eventIdProvider: EventLocalesStore by inject()
    private val postAuthActionUseCase: PostAuthActionUseCase by inject()
    private val authStringsUseCase: AuthStringsUseCase by inject()
    private val eventAuthSettingsUseCase: EventAuthSettingsUseCase by inject()
    private val closeAuthUseCase: CloseAuthUseCase by inject()

    /**
     * Only INITIAL mode reports the "not now" analytics event; every other mode releases silently.
     */
    override fun release() {
        if (info.mode == AuthInfo.Mode.INITIAL) {
            router.authNotNowTapped()
        }
    }

    /**
     * Unlike resetState, this passes the flow's AuthInfo along with the context when closing.
     */
    override fun clearCache() {
        closeAuthUseCase.closeWithInfo(context = context, info = info)
    }

    override suspend fun loadProfiles(lastName: String): List<AuthProfile> = withContext(Dispatchers.IO) {
        // Profiles are looked up by the last name together with the default locale stored for this
        // event.
        apiService.getAuthProfiles(eventIdProvider.getDefaultLocale(eventId = info.eventId), lastName)
    }

    override suspend fun authenticateSocial(token: SocialAuthMethod.SocialAuthToken): PostAuthAction = withContext(Dispatchers.IO) {
        with(postAuthActionUseCase) {
            invoke(
                eventId = info.eventId,
                profile = authService.login(
                    eventId = info.eventId,
                    request = AuthRequest.Social(
                        type = token.type,
                        token = token.token,
                        userId = token.userId,
                        platform = Platform.ANDROID,
                        email = token.email
                    )
                )
            )
        }.also {
            // `also` runs only after login and the post-auth step return without throwing, so a
            // failed attempt records no login event.
            router.authLoggedIn(info.source, AuthMethod.SOCIAL_SERVICE)
        }
    }

    override fun resetState() {
        closeAuthUseCase.close(context = context)
    }

    /**
     * Returns the event's registration-closed setting as is.
     */
    override suspend fun hasProfiles(): Boolean = withContext(Dispatchers.IO) {
        eventAuthSettingsUseCase.isRegistrationClosed(info.eventId)
    }

    /**
     * Returns the event's auth-required setting as is.
     */
    override suspend fun isSocialAvailable(): Boolean = withContext(Dispatchers.IO) {
        eventAuthSettingsUseCase.isAuthRequired(info.eventId)
    }

    override suspend fun getUserName(): CharSequence = withContext(Dispatchers.IO) {
        // Returns the event's user-not-found error text.
        authStringsUseCase.getUserNotFoundErrorMessage(context = context, eventId = info.eventId)
    }
}
