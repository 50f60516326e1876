/*
 * Runs LinkedIn sign-in through the LinkedInSdk object and reports the result to a
 * SocialAuthListener. bind gives the SDK an HTTP client and registers this instance as its
 * AuthListener, and unbind clears that listener. signIn checks the network, decodes the
 * credentials and starts the login. The host forwards activity results to the SDK, and the SDK
 * answers through onAuthSuccess or onAuthError. When the service is not configured, bind, unbind
 * and onActivityResult do nothing.
 */
package com.syrefen.auth.selectmethod.social

import services.ActivityService
import android.content.Intent
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.syrefen.api.common.HttpLogger
import com.syrefen.api.common.setTimeouts
import com.syrefen.api.exception.ApiException
import com.syrefen.api.exception.NetworkException
import com.syrefen.decryptBase64
import com.allenex.android.linkedin.LinkedInSdk
import com.allenex.android.linkedin.auth.AuthInfo
import com.allenex.android.linkedin.auth.AuthListener
import com.allenex.android.linkedin.auth.CustomScope
import com.allenex.android.linkedin.auth.LinkedInError
import logging.Logger
import app.net.Connectivity
import okhttp3.OkHttpClient

class SocialAuthServiceLinkedIn(
        private val appId: String,
        private val appKey: String,
        private val redirectUrl: String,
        private val activityService: ActivityService,
        private val listener: SocialAuthMethod.SocialAuthListener,
        noId: String
) : SocialAuthMethod, AuthListener {

    /**
     * The service counts as configured only when both credentials differ from noId and the
     * redirect URL is not empty. For example, an appKey equal to noId makes signIn report an
     * error.
     */
    private val configured = appId != noId && appKey != noId && redirectUrl.isNotEmpty()

    override fun bind() {
        if (configured) {
            LinkedInSdk.apply {
                // The client uses the shared timeouts and logs full request and response bodies at
                // debug level under the "LinkedIn" tag.
                val builder = OkHttpClient.Builder().setTimeouts()
                val okHttpClient = builder
                        .addInterceptor(HttpLogger(HttpLogger.Level.BODY) { m ->
                            Logger.debug("LinkedIn", m)
                        })
                        .build()
                httpClient = okHttpClient
                // The listener slot belongs to LinkedInSdk itself, so callbacks go to whichever
                // instance was bound last.
                authListener = this@SocialAuthServiceLinkedIn
            }
        }
    }

    override fun unbind() {
        if (configured) {
            // Clearing the slot stops the SDK from calling back into this instance after it is
            // unbound.
            LinkedInSdk.authListener = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (configured) {
            // The SDK parses the result and then calls this object through AuthListener.
            LinkedInSdk.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAuthSuccess(authInfo: AuthInfo) {
        // An empty access token is turned into an error, even though the SDK reported success.
        if (authInfo.accessToken.isNotEmpty()) {
            listener.onSuccess(
                    SocialAuthMethod.SocialAuthToken(
                            token = authInfo.accessToken,
                            type = "linkedIn",
                            userId = authInfo.userId,
                            email = authInfo.email
                    )
            )
        } else {
            listener.onError(IllegalStateException("LinkedIn auth is successful, but received access token is empty"))
        }
    }

    override fun onAuthCancel() {
        // Not handled
    }

    override fun onAuthError(error: LinkedInError) {
        // The SDK's error code and message are carried over into the app's ApiException.
        listener.onError(ApiException(error.code, error.message))
    }

    fun signIn() {
        // The network check comes first, so an offline device gets a NetworkException even when
        // the service is not configured.
        val connected = Connectivity.isConnected(
                ContextCompat.getSystemService(activityService.activity, ConnectivityManager::class.java)
        )
        if (!connected) {
            listener.onError(NetworkException("Network is not available"))
            return
        }
        if (configured) {
            val appId = try {
                // If decoding fails, the failure is logged and signIn returns without calling the
                // listener.
                appId.decryptBase64()
            } catch (e: Throwable) {
                Logger.error("SocialAuth", "Unable to decrypt LinkedIn application id", e)
                return
            }
            val appKey = try {
                appKey.decryptBase64()
            } catch (e: Throwable) {
                Logger.error("SocialAuth", "Unable to decrypt LinkedIn application key", e)
                return
            }

            // The login asks for the lite profile and email scopes, and its result comes back
            // through onActivityResult.
            LinkedInSdk.login(
                    activityService.activity,
                    CustomScope("r_liteprofile", "r_emailaddress"),
                    appId,
                    appKey,
                    redirectUrl
            )
        } else {
            listener.onError(IllegalStateException("LinkedIn client ID or client Key is not set"))
        }
    }

}
