/*
 * Lets JavaScript check and read the user's profile for the event this module was built with, and
 * open the auth screen when no profile exists yet. auth() either answers its promise at once or
 * stores it in request and calls authNavigator.auth(). onViewAppeared later resolves that stored
 * promise with whether a profile now exists, then clears it. getProfile gathers the profile, its
 * text values and the stored token into one map. All work runs as coroutines in scope, which is
 * cancelled when the catalyst instance is destroyed.
 */
package com.syrefen.react

import com.syrefen.auth.data.CredentialsStore
import com.syrefen.auth.service.AuthNavigator
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.mainScope
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.ProfileTextValue
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReactModuleAuthenticator(
    reactContext: ReactApplicationContext,
    private val eventId: Long,
    private val authNavigator: AuthNavigator,
) : ReactContextBaseJavaModule(reactContext), ViewLifecycleListener, KoinComponent {

    companion object {
        private const val ERROR_ILLEGAL_STATE = "ev_auth_illegal_state"
    }

    private class PendingRequest(
        val eventId: Int,
        val promise: Promise,
    )

    /**
     * Holds at most one waiting auth call; a new call to auth before the screen returns overwrites
     * it.
     */
    private var request: PendingRequest? = null

    private val profiles: ProfileRepository by inject()
    private val tokens: CredentialsStore by inject()

    private val scope = mainScope()

    override fun getName(): String = "Authenticator"

    @ReactMethod
    fun auth(eventId: Int, promise: Promise) {
        scope.launch {
            try {
                when {
                    // Checks run in order: a module built with eventId -1 rejects every call, then
                    // an id mismatch rejects (module 42, call 7 gives "Current event is not 7").
                    this@ReactModuleAuthenticator.eventId == -1L -> {
                        promise.reject(
                            ERROR_ILLEGAL_STATE,
                            "No current event, or registration is turned off in the current event"
                        )
                    }
                    this@ReactModuleAuthenticator.eventId != eventId.toLong() -> {
                        promise.reject(
                            ERROR_ILLEGAL_STATE,
                            "Current event is not $eventId"
                        )
                    }
                    // A profile id other than -1 means the user is already registered, so the
                    // promise resolves true without opening the auth screen.
                    profiles.getProfileId(eventId.toLong()) != -1L -> {
                        promise.resolve(true)
                    }
                    else -> {
                        // Remember the call so it can be answered once the auth screen returns
                        request = PendingRequest(eventId, promise)
                        authNavigator.auth()
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so cancelling scope ends the coroutine instead of
                // turning into a promise rejection.
                throw e
            } catch (e: Throwable) {
                promise.reject(e)
            }
        }
    }

    @ReactMethod
    fun getProfile(eventId: Int, promise: Promise) {
        scope.launch {
            try {
                val profile = profiles.getProfile(eventId.toLong())

                if (profile == null) {
                    promise.resolve(null)
                    return@launch
                }

                val fields = profiles.getTextValues(profile.id)
                // Credentials are looked up by the profile's own event and id; when none are
                // stored, the "token" key is left out.
                val token = tokens.getCredentialsForEvent(profile.eventId, profile.id)?.token

                promise.resolve(WritableNativeMap().apply {
                    putInt("id", profile.id.toInt())
                    putInt("externalId", profile.externalId.toInt())

                    // Null or empty strings are skipped, so JavaScript sees a missing key rather
                    // than an empty value.
                    profile.personalInfo?.let {
                        if (it.isNotEmpty()) {
                            putString("personalInfo", it)
                        }
                    }

                    profile.personalInfoRichText?.let {
                        if (it.isNotEmpty()) {
                            putString("personalInfoRichText", it)
                        }
                    }

                    token?.let {
                        if (it.isNotEmpty()) {
                            putString("token", it)
                        }
                    }

                    // Each non-empty text value becomes a top-level key named by its fieldId, next
                    // to the fixed keys above.
                    for (field in fields.filterNot(ProfileTextValue::isEmpty)) {
                        putString(field.fieldId, field.value)
                    }

                    putArray("groups", WritableNativeArray().apply {
                        for (groupId in profile.groups) {
                            pushInt(groupId.toInt())
                        }
                    })
                })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                promise.reject(e)
            }
        }
    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        // Stops any pending launches once the bridge is gone, so no promise is touched afterwards.
        scope.coroutineContext.cancel()
    }

    /* ViewLifecycleListener */

    override fun onViewAdded() = ViewLifecycleDefaults.onViewAdded(this)

    /**
     * Answers the call stored by auth when a view appears again after the auth screen. A lookup
     * failure resolves false instead of rejecting. The finally block clears request, so later
     * appearances do nothing.
     */
    override fun onViewAppeared() {
        scope.launch {
            val req = request ?: return@launch
            try {
                val profile = profiles.getProfile(req.eventId.toLong())
                req.promise.resolve(profile != null)
            } catch (e: Throwable) {
                req.promise.resolve(false)
            } finally {
                request = null
            }
        }
    }

    override fun onViewDestroyed() = ViewLifecycleDefaults.onViewDestroyed(this)

    override fun onViewDisappeared() = ViewLifecycleDefaults.onViewDisappeared(this)

    override fun onViewWillDisappear() = ViewLifecycleDefaults.onViewWillDisappear(this)
}
