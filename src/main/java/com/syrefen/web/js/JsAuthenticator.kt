/*
 * Exposes authorization and profile lookup to JavaScript running in a WebView, answering each call
 * by invoking a callback named by the page. authorize compares the requested event with the stored
 * current event, then looks up a profile id. If no profile exists yet, it stores the request and
 * reports a page error through the router, and onViewAppeared later settles that stored request.
 * getProfile answers synchronously with a JSON string or null. Asynchronous work shares one scope,
 * which release cancels.
 */
package com.syrefen.web.js

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.syrefen.app.EventIdStore
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ioScope
import com.syrefen.profile.data.ProfileRepository
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class JsAuthenticator(
    private val webView: WebView,
    private val router: JsCallbacks
) : JsEnvironment, ViewLifecycleListener, KoinComponent {

    private val profileRepository: ProfileRepository by inject()
    private val credentialsStore: CredentialsStore by inject()
    private val eventStore: EventIdStore by inject()

    /**
     * Holds at most one deferred authorize request; a later one replaces it, and onViewAppeared
     * clears it after answering.
     */
    private var pendingRequest: AuthRequest? = null
    private val scope = ioScope()
    private val tag = "JsAuthenticator"

    @JavascriptInterface
    fun authorize(eventId: Long, onSuccess: String, onError: String) {
        scope.launch {
            val currentEventId = eventStore.currentEventId

            val profile = try {
                when {
                    // No stored event (-1) or a different event means onError: with current event
                    // 7, a request for event 8 is rejected.
                    currentEventId == -1L || currentEventId != eventId ->
                        webView.evaluateOneTimeCallback(onError).also {
                            return@launch
                        }
                }
                profileRepository.getProfileId(eventId)
            } catch (ce: CancellationException) {
                throw ce
            } catch (t: Throwable) {
                webView.evaluateOneTimeCallback(onError)
                return@launch
            }

            try {
                // A profile id of -1 means the event has no profile yet, so the answer waits until
                // the view reappears.
                when (profile) {
                    -1L -> {
                        // Answered in onViewAppeared once the user returns to this view
                        pendingRequest = AuthRequest(eventId, onSuccess, onError)
                        router.onPageError()
                    }
                    else -> webView.evaluateOneTimeCallback(onSuccess)
                }
            } catch (ce: CancellationException) {
                throw ce
            } catch (t: Throwable) {
                webView.evaluateOneTimeCallback(onError)
            }
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun getProfile(eventId: Long): String? {
        // A JavascriptInterface method must return its value directly, so the bridge thread blocks
        // until the repository reads finish.
        return runBlocking {
            try {
                val profile = profileRepository.getProfile(eventId)
                    ?: return@runBlocking null

                val textValues = profileRepository.getTextValues(profile.id)
                val tokenParams = credentialsStore.getCredentialsForEvent(profile.eventId, profile.id)

                val jsonObj = JsonObject().apply {
                    addProperty("id", profile.id.toInt())
                    addProperty("externalId", profile.externalId.toInt())
                    // Optional values are added only when non-empty, so the page sees the key
                    // missing rather than empty.
                    if (profile.personalInfo.isNullOrEmpty().not()) addProperty("personalInfo", profile.personalInfo!!)
                    if (profile.personalInfoRichText.isNullOrEmpty().not()) addProperty("personalInfoRichText", profile.personalInfoRichText!!)
                    val token = tokenParams?.token
                    if (token.isNullOrEmpty().not()) addProperty("token", token)
                    // Blank field values are left out
                    textValues.filterNot { it.value.isBlank() }.forEach { addProperty(it.fieldId, it.value) }
                    val groups = JsonArray().apply {
                        profile.groups.forEach {
                            add(it)
                        }
                    }
                    add("groups", groups)
                }
                jsonObj.toString()
            } catch (ce: CancellationException) {
                throw ce
            } catch (t: Throwable) {
                // Failures return null, just like a missing profile, so the page cannot tell the
                // two apart.
                null
            }
        }
    }

    override fun onViewAppeared() {
        scope.launch {
            // Without a pending request, ordinary appearances of the view do nothing.
            val authParams = pendingRequest ?: return@launch
            try {
                val profile = profileRepository.getProfile(authParams.eventId)
                if (profile != null) {
                    webView.evaluateOneTimeCallback(authParams.onSuccess)
                } else {
                    webView.evaluateOneTimeCallback(authParams.onError)
                }
            } catch (ce: CancellationException) {
                throw ce
            } catch (t: Throwable) {
                webView.evaluateOneTimeCallback(authParams.onError)
            } finally {
                // Cleared in finally, including after errors, so a stored request is answered once
                // and not again on the next appearance.
                pendingRequest = null
            }
        }
    }

    override val name get() = tag

    override fun release() {
        // Cancels the running coroutines but keeps the scope's own job active, so later launches
        // still run.
        scope.coroutineContext.cancelChildren()
    }

    private data class AuthRequest(
        val eventId: Long,
        val onSuccess: String,
        val onError: String
    )
}
