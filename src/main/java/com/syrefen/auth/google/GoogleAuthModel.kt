/*
 * Backs a Google sign-in screen for one event, keyed by info.eventId. resetAuthState starts
 * sign-in on a SocialAuthServiceGoogle, and onActivityResult forwards the activity result to it,
 * which then reports through authListener. The caller passes the resulting token to authorize,
 * which logs in, works out the post-auth action and records analytics. Koin injects the other
 * collaborators lazily, and they supply strings, the description flow and close handling.
 */
package com.syrefen.auth.google

import analytics.AnalyticsEvents
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.auth.AppStrings
import com.syrefen.api.mobile.entities.AuthRequest
import com.syrefen.api.mobile.entities.Platform
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthMethod
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.common.state.AuthDescription
import com.syrefen.auth.common.state.AuthStringsUseCase
import com.syrefen.auth.common.state.CloseAuthUseCase
import com.syrefen.auth.common.state.EventAuthSettingsUseCase
import com.syrefen.auth.common.state.PostAuthActionUseCase
import com.syrefen.auth.selectmethod.social.SocialAuthMethod
import com.syrefen.auth.selectmethod.social.SocialAuthServiceGoogle
import com.syrefen.auth.service.AuthStateService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class GoogleAuthModel(private val context: Context,
                               private val info: AuthInfo,
                               lifecycleOwner: LifecycleOwner,
                               authListener: SocialAuthMethod.SocialAuthListener) :
        GoogleAuthModelContract,
        KoinComponent {

    private val session: AnalyticsEvents by inject()

    /**
     * The Koin property is read when the model is constructed. If the client id is missing,
     * requireNotNull throws IllegalArgumentException, so construction fails outright.
     */
    private val socialAuthService = SocialAuthServiceGoogle(
        requireNotNull(getKoin().getProperty<String>("app.key.google.clientId")),
        context,
        lifecycleOwner,
        authListener
    )

    private val authService: AuthStateService by inject()
    private val settingsUseCase: EventAuthSettingsUseCase by inject()
    private val postAuthActionUseCase: PostAuthActionUseCase by inject()
    private val authStringsUseCase: AuthStringsUseCase by inject()
    private val closeAuthUseCase: CloseAuthUseCase by inject()

    override fun onStart() = closeAuthUseCase.closeWithInfo(context, info)

    override fun onStop() = closeAuthUseCase.close(context)

    /**
     * Runs on the IO dispatcher and returns whatever isAuthRequired reports for this event.
     */
    override suspend fun hasProfile(): Boolean = withContext(Dispatchers.IO) {
        settingsUseCase.isAuthRequired(info.eventId)
    }

    override suspend fun getInvalidCredentialsMessage(): CharSequence = withContext(Dispatchers.IO) {
        authStringsUseCase.getUserNotFoundErrorMessage(context, info.eventId)
    }

    /**
     * Because this is a getter, each read builds a new flow from the event id and the two
     * Google-specific strings.
     */
    override val state: Flow<AuthDescription>
        get() = authStringsUseCase.getAuthDescription(
            info.eventId,
            context.getString(AppStrings.authPageGoogleDescription),
            context.getString(AppStrings.authTaskGoogleCta)
        )

    /**
     * The sign-in result comes back later through onActivityResult and the listener, not as a
     * return value.
     */
    override fun resetAuthState() = socialAuthService.signIn()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
            socialAuthService.onActivityResult(requestCode, resultCode, data)

    /**
     * The whole sequence runs on Dispatchers.IO. If login or the post-auth use case throws, the
     * exception reaches the caller and authLoggedIn is skipped.
     */
    override suspend fun authorize(token: SocialAuthMethod.SocialAuthToken): PostAuthAction = withContext(Dispatchers.IO) {
        val profile = authService.login(
            info.eventId,
            AuthRequest.Social(
                type = token.type,
                token = token.token,
                userId = token.userId,
                platform = Platform.ANDROID,
                email = token.email
            )
        )
        val result = postAuthActionUseCase.invoke(info.eventId, profile)
        // Recorded only after a successful login and action lookup, tagged with the entry source
        // and the social-service method.
        session.authLoggedIn(info.source, AuthMethod.SOCIAL_SERVICE)

        result
    }

    override fun onBackPressed() {
        // Counts as a "not now" tap only in INITIAL mode. Other modes do nothing here.
        if (info.mode == AuthInfo.Mode.INITIAL) {
            session.authNotNowTapped()
        }
    }
}

interface GoogleAuthModelContract {
    fun onStart()
    fun onStop()
    suspend fun hasProfile(): Boolean
    suspend fun getInvalidCredentialsMessage(): CharSequence
    val state: Flow<AuthDescription>
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onBackPressed()
    suspend fun authorize(token: SocialAuthMethod.SocialAuthToken): PostAuthAction
    fun resetAuthState()
}
