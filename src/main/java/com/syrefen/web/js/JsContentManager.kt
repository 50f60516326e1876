/*
 * Exposes two methods to page JavaScript and answers each request by invoking a JavaScript
 * callback whose name the page passes in. updateAttendees asks the update service for an attendee
 * refresh of an event in the current supported locale. updateProfile runs a coroutine that looks
 * up the event name, then the stored credentials, fetches the profile, maps it into three parts
 * and saves them. Each outcome becomes a message key sent to the error callback, or a bare call to
 * the success callback. Every WebView call goes through mainHandler, and release() clears whatever
 * is still queued there.
 */
package com.syrefen.web.js

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.syrefen.api.ProfileApi
import com.syrefen.api.exception.ApiException
import com.syrefen.api.exception.NetworkException
import com.syrefen.app.LocaleSettings
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.events.EventNameSource
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.mainScope
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.toGroupItems
import com.syrefen.profile.data.toProfileInfo
import com.syrefen.profile.data.toTextValues
import com.syrefen.service.update.EventUpdater
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class JsContentManager(private val webView: WebView) : JsEnvironment, KoinComponent {

    override val name: String get() = "JsContentManager"

    private val updateService by inject<EventUpdater>()

    private val appInfo by inject<LocaleSettings>()

    private val eventsRepository by inject<EventNameSource>()

    private val authRepository by inject<CredentialsStore>()

    private val apiService by inject<ProfileApi>()

    private val profileRepository by inject<ProfileRepository>()

    /**
     * JavascriptInterface methods run on a WebView background thread, but WebView calls must
     * happen on the main thread, so every callback is posted through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val scope = mainScope()

    override fun onViewAdded() = ViewLifecycleDefaults.onViewAdded(this)

    override fun onViewAppeared() = ViewLifecycleDefaults.onViewAppeared(this)

    override fun onViewDestroyed() = ViewLifecycleDefaults.onViewDestroyed(this)

    override fun onViewDisappeared() = ViewLifecycleDefaults.onViewDisappeared(this)

    override fun onViewWillDisappear() = ViewLifecycleDefaults.onViewWillDisappear(this)

    override fun release() {
        // Drop all pending main-thread callbacks
        mainHandler.removeCallbacksAndMessages(null)
    }

    @Suppress("unused")
    @JavascriptInterface
    fun updateAttendees(eventId: Int) {
        // Posted to the main thread rather than run on the JavaScript bridge thread that delivered
        // the call.
        mainHandler.post { refreshAttendees(eventId) }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun updateProfile(eventId: Long, onSuccess: String, onError: String) {
        scope.launch {
            try {
                // Any lookup failure other than cancellation is treated the same as a missing
                // name.
                val eventName = try {
                    eventsRepository.getEventName(eventId)
                } catch (e: CancellationException) {
                    // Rethrown so cancellation ends the coroutine instead of being mistaken for a
                    // missing event name.
                    throw e
                } catch (e: Throwable) {
                    null
                }
                // A missing event name is reported with the missing API token key.
                if (eventName == null) {
                    mainHandler.post { notifyMissingApiToken(onError) }
                    return@launch
                }

                val token = authRepository.getCredentials(eventId)
                if (token == null) {
                    mainHandler.post { notifyMissingAuthToken(onError) }
                    return@launch
                }

                // The fetch combines the event name with the token string and profile id from the
                // stored credentials.
                val profile = apiService.getProfileForEvent(eventName, token.token, token.profileId)
                val profileInfo = profile.toProfileInfo(eventId)
                val details = profile.toTextValues()
                val photos = profile.toGroupItems()

                profileRepository.saveProfile(profileInfo, details, photos)
                // Success is reported only after saveProfile returns.
                mainHandler.post { notifySuccess(onSuccess) }
            } catch (e: CancellationException) {
                // On cancellation no JavaScript callback runs.
                throw e
            } catch (e: Throwable) {
                mainHandler.post { notifyFailure(onError, e) }
            }
        }
    }

    private fun refreshAttendees(eventId: Int) {
        // The Int event id is widened to Long and paired with the supported locale's tag.
        updateService.setLocale(
            eventId.toLong(),
            appInfo.getSupportedLocale().tag
        )
    }

    private fun notifyFailure(errorCallback: String, e: Throwable) {
        // The first matching branch wins: an ApiException gives "error.server", and an
        // IllegalStateException gives "error.unknown".
        val message = when (e) {
            is ApiException -> "error.server"
            is NetworkException -> "error.network"
            else -> "error.unknown"
        }

        webView.evaluateOneTimeCallback(errorCallback, message)
    }


    private fun notifyMissingApiToken(errorCallback: String) {
        webView.evaluateOneTimeCallback(errorCallback, "error.missing_api_token")
    }

    private fun notifyMissingAuthToken(errorCallback: String) {
        webView.evaluateOneTimeCallback(errorCallback, "error.missing_auth_token")
    }

    private fun notifySuccess(callback: String) {
        // Called with no message argument, unlike the error callbacks.
        webView.evaluateOneTimeCallback(callback)
    }
}
