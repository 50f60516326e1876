/*
 * Implements the login-entry model by delegating each operation to Koin-injected use cases, the
 * mobile auth API and the auth state service, all bound to one context and session info. The
 * suspend methods move their work onto Dispatchers.IO, so callers may invoke them from the main
 * thread. Social authorization logs in through the state service, then hands the result and the
 * event id to the post-auth use case.
 */
package com.syrefen.auth.enterlogin

import android.content.Context
import analytics.AnalyticsEvents
import com.syrefen.api.MobileAuthApi
import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.api.mobile.entities.AuthRequest
import com.syrefen.api.mobile.entities.Platform
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthMethod
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.common.state.AuthStringsUseCase
import com.syrefen.auth.common.state.CloseAuthUseCase
import com.syrefen.auth.common.state.PostAuthActionUseCase
import com.syrefen.auth.selectmethod.social.SocialAuthMethod.SocialAuthToken
import com.syrefen.auth.service.AuthStateService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Модель области авторизации.
 *
 * @property context Контекст приложения.
 * @property info Информация сеанса аутентификации.
 * @constructor Создаёт экземпляр.
 */
internal class AuthEnterLoginModel(private val context: Context, private val info: AuthInfo) : EnterLoginModel, KoinComponent {

	/**
	 * Each injected dependency is resolved lazily on first access, not when the model is
	 * constructed.
	 */
	private val postAuthAction: PostAuthActionUseCase by inject()
	private val authStrings: AuthStringsUseCase by inject()
	private val closeAuth: CloseAuthUseCase by inject()

	private val api: MobileAuthApi by inject()
	private val authService: AuthStateService by inject()
	/**
	 * Used only to report successful social logins.
	 */
	private val navigator: AnalyticsEvents by inject()

	override fun clearCredentials() {
		// Passes the session info along, unlike openSupport, which calls the info-less close.
		closeAuth.closeWithInfo(context, info)
	}

	override suspend fun requestPin(request: AuthPinRequest): AuthPinResponse = withContext(Dispatchers.IO) {
		api.authPin(request)
	}

	override fun openSupport() {
		closeAuth.close(context)
	}

	override suspend fun authorizeSocial(token: SocialAuthToken): PostAuthAction = withContext(Dispatchers.IO) {
		val uc = postAuthAction
		// The also block runs only after both login and the post-auth use case return, so a thrown
		// error skips the analytics event.
		uc(info.eventId, authService.login(info.eventId, AuthRequest.Social(
				type = token.type,
				token = token.token,
				userId = token.userId,
				platform = Platform.ANDROID,
				email = token.email
		))).also {
			navigator.authLoggedIn(info.source, AuthMethod.SOCIAL_SERVICE)
		}
	}

	override suspend fun confirmPremoderation() {
		withContext(Dispatchers.IO) {
			closeAuth.confirmPremoderation(context, info)
		}
	}

	override suspend fun getString(defaultMessage: Int): CharSequence = withContext(Dispatchers.IO) {
		authStrings.getUserNotFoundErrorMessage(context, info.eventId, defaultMessage)
	}
}
