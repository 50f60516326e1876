/*
 * Handles per-event authentication: logging in with a token or an auth request, restoring a
 * profile from stored search credentials, logging out, and reading registration and login state
 * from event settings. Both login paths run through auth(). It wraps profile loading, and on any
 * throwable it deletes the event's profile, credentials and history before rethrowing. On success
 * it emits a Login event on the shared flow. The private getProfile stores credentials, runs two
 * side requests, and saves the profile and history. Cleanup in logout and in the failure paths
 * runs under NonCancellable, so it finishes even when the caller is cancelled.
 */
package com.syrefen.auth.service

import app.auth.AuthEvent
import com.syrefen.api.MobileAuthApi
import com.syrefen.api.ProfileApi
import com.syrefen.api.content.entities.findProfileComponent
import com.syrefen.api.exception.isForbidden
import com.syrefen.api.exception.isTooManyRequests
import com.syrefen.api.exception.isUnauthorized
import com.syrefen.api.mobile.entities.AuthRequest
import com.syrefen.api.mobile.entities.AuthResponse
import com.syrefen.auth.data.AuthHistoryRepository
import com.syrefen.auth.data.AuthSettingsStore
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventNameSource
import com.syrefen.events.EventSettingsStore
import com.syrefen.privacy.data.PrivacyStorage
import com.syrefen.profile.data.Profile
import com.syrefen.profile.data.ProfileLocalStorage
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.toGroupItems
import com.syrefen.profile.data.toNotificationsSettings
import com.syrefen.profile.data.toProfileInfo
import com.syrefen.profile.data.toTextValues
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger

@Suppress("LogNotTimber")
internal class DefaultAuthService(
	private val profiles: ProfileRepository,
	private val profileSettings: ProfileLocalStorage,
	private val profileApi: ProfileApi,
	private val authApi: MobileAuthApi,
	private val tokens: CredentialsStore,
	private val history: AuthHistoryRepository,
	private val settings: AuthSettingsStore,
	private val eventTokens: EventNameSource,
	private val eventSettings: EventSettingsStore,
	private val locales: EventLocalesStore,
	private val policy: PrivacyStorage
) : AuthStateService
{
	// Created with default arguments, so there is no replay and no buffer: emit suspends until
	// every current subscriber takes the event, and an event emitted with no subscribers is lost.
	private val authFlow = MutableSharedFlow<AuthEvent>()

	// Turns any response other than Success into a typed AuthException. A CaptchaRequired reply to
	// a Pin request that already carried a captcha becomes CaptchaFailed, since the supplied
	// captcha was rejected.
	private suspend fun validate(request: AuthRequest, auth: suspend () -> AuthResponse): AuthResponse.Success =
		try {
			when (val response = auth()) {
				is AuthResponse.Success -> response
				is AuthResponse.Blocked -> throw AuthException.UserBlocked
				is AuthResponse.Premoderation -> throw AuthException.OnModeration
				is AuthResponse.CaptchaRequired -> throw if (request is AuthRequest.Pin && request.captcha != null) AuthException.CaptchaFailed else AuthException.CaptchaRequired
				is AuthResponse.InvalidEmailDomain -> throw AuthException.InvalidEmailDomain(response.validEmailDomains)
				else -> throw IllegalStateException("Unknown auth response")
			}
		} catch (e: CancellationException) {
			// Cancellation is rethrown before the Throwable branch, so it is never mapped to an
			// auth error.
			throw e
		} catch (t: Throwable) {
			// AuthExceptions thrown by the when above also land here and are rethrown unchanged
			// unless one of these status checks matches them.
			when {
				t.isUnauthorized -> throw AuthException.InvalidCredentials
				t.isForbidden -> throw AuthException.AuthNotAllowed
				t.isTooManyRequests -> throw AuthException.TooManyRequests
				else -> throw t
			}
		}

	private suspend fun auth(eventId: Long, auth: suspend () -> Profile): Profile =
		withContext(Dispatchers.IO) {
			try {
				auth().also {
					// A cancelled caller does not broadcast a login. The CancellationException
					// thrown here reaches the catch below, which wipes the stored data.
					ensureActive()

					authFlow.emit(AuthEvent.Login(eventId, it.id))
				}
			} catch (t: Throwable) {
				// NonCancellable lets these suspend calls run even when the failure is itself a
				// cancellation.
				withContext(NonCancellable) {
					profiles.deleteProfile(eventId)

					tokens.removeCredentials(eventId)

					history.deleteHistory(eventId)
				}

				throw t
			}
		}

	private suspend fun getApiToken(eventId: Long): String =
		checkNotNull(eventTokens.getEventName(eventId)) { "api token cannot be null" }

	private suspend fun getProfile(eventId: Long, attendeeId: Long, token: String): Profile =
		withContext(Dispatchers.IO) {
			// If the event has no name, this throws before anything is stored.
			val apiToken = checkNotNull(eventTokens.getEventName(eventId)) { "api token cannot be null" }

			settings.markRegistrationSkipped(eventId)

			tokens.saveCredentials(eventId, CredentialsStore.Credentials(token = token, profileId = attendeeId))

			// Both launches and the async are children of this withContext, so the function
			// returns only after all three finish. A failure in any of them cancels the others and
			// propagates to auth()'s cleanup.
			launch {
				policy.getAcceptanceDate()?.let { date ->
					profileApi.updateProfileDate(apiToken, token, date)
				}
			}

			launch {
				profileApi.getNotificationSettings(token).run {
					profileSettings.saveSettings(toNotificationsSettings(eventId, attendeeId))
				}
			}

			async {
				val profile = profileApi.getProfileForEvent(apiToken, token, attendeeId)

				val info = profile.toProfileInfo(eventId)

				profiles.saveProfile(info, profile.toTextValues(), profile.toGroupItems())

				history.saveHistory(eventId, profile.id)

				info
			}.await()
		}

	override suspend fun login(eventId: Long, attendeeId: Long, token: String): Profile =
		auth(eventId) {
			Logger.d(TAG, "#auth(eventId: $eventId")

			// Uses the caller's token and attendee id directly, with no validate() step.
			getProfile(eventId, attendeeId, token)
		}

	override suspend fun login(eventId: Long, request: AuthRequest): Profile =
		auth(eventId) {
			Logger.d(TAG, "#auth(eventId: $eventId, request: ${request::class.simpleName})")

			val authResponse = validate(request) { authApi.auth(request) }

			// Only a Success response reaches this line; every other outcome has already thrown
			// inside validate.
			getProfile(eventId, authResponse.attendeeId, authResponse.token.value)
		}

	override suspend fun isRegistered(eventId: Long): Boolean =
		withContext(Dispatchers.IO) {
			val locale = locales.getDefaultLocale(eventId)

			val setts = eventSettings.getSettings(eventId, locale)

			// Both a missing component and missing settings give false.
			val component = setts.components.findProfileComponent() ?: return@withContext false

			component.settings?.isShowAttendeeInfo ?: false
		}

	override suspend fun isLoggedIn(eventId: Long): Boolean =
		withContext(Dispatchers.IO) {
			// Returns false whenever a profile id other than -1 is stored.
			if (profiles.getProfileId(eventId) != -1L) return@withContext false

			val locale = locales.getDefaultLocale(eventId)

			val setts = eventSettings.getSettings(eventId, locale)

			val component = setts.components.findProfileComponent() ?: return@withContext false

			val required = component.settings?.isRequired ?: false

			// Worked cases: required=false with skipped=true gives false; required=true gives true
			// whether or not skipped; required=false with skipped=false gives true.
			val authorized = settings.isRegistrationSkipped(eventId)

			// Once authorized, the screen is shown again only when authorization is required
			!(!required && authorized)
		}

	// Returns the mutable flow itself, so callers can emit as well as collect.
	override fun authChanges(): MutableSharedFlow<AuthEvent> = authFlow

	override suspend fun logout(eventId: Long, silent: Boolean) {
		withContext(Dispatchers.IO) {
			Logger.d(TAG, "#logout(eventId: %s, silent: %s)", eventId, silent)

			val profile = profiles.getProfile(eventId)

			// A non-silent logout without a profile throws before anything is cleared. A silent
			// one clears the stores anyway and emits nothing.
			check(profile != null || silent) { "User profile was not found in event $eventId" }

			withContext(NonCancellable) {
				tokens.removeCredentials(eventId)

				profiles.deleteProfile(eventId)

				history.deleteHistory(eventId)

				profile?.let { authFlow.emit(AuthEvent.Logout(eventId, it.id, silent)) }
			}
		}
	}

	override suspend fun getProfile(eventId: Long): Profile =
		withContext(Dispatchers.IO) {
			try {
				Logger.d(TAG, "#searchLogin(eventId: $eventId)")

				// Restores a login from search credentials. The profile is saved first, then the
				// credentials are cleared and rewritten with the profile id from the response.
				val credentials = tokens.getSearchCredentials(eventId)

				val token = checkNotNull(credentials?.token) { "credentials cannot be null" }

				val apiToken = getApiToken(eventId)

				val profile = profileApi.getProfileByToken(apiToken, token)

				val info = profile.toProfileInfo(eventId)

				profiles.saveProfile(info, profile.toTextValues(), profile.toGroupItems())

				tokens.clearCredentials(eventId)

				tokens.saveCredentials(eventId, CredentialsStore.Credentials(token = token, profileId = profile.id))

				history.saveHistory(eventId, profile.id)

				policy.getAcceptanceDate()?.let { date -> profileApi.updateProfileDate(apiToken, token, date) }

				settings.markRegistrationSkipped(eventId)

				// Checked before emitting, as in auth(), so a cancelled caller does not announce a
				// login.
				ensureActive()

				authFlow.emit(AuthEvent.Login(eventId, profile.id))

				// Runs after the Login event is emitted. If it throws an unauthorized or forbidden
				// error, the catch below still deletes the state that was just announced.
				authApi.confirmAuth(token)

				info
			} catch (t: Throwable) {
				// Only unauthorized or forbidden failures wipe state. Other errors, including
				// cancellation, leave whatever was already saved and are rethrown.
				if (t.isUnauthorized || t.isForbidden) {
					withContext(NonCancellable) {
						profiles.deleteProfile(eventId)

						tokens.clearCredentials(eventId)

						tokens.removeCredentials(eventId)

						history.deleteHistory(eventId)
					}
				}

				throw t
			}
		}

	companion object {
		private const val TAG = "AuthService"
	}
}
