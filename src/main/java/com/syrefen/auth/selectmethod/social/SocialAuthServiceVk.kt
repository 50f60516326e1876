/*
 * Runs VK sign-in through the VK SDK and reports the result to a SocialAuthListener. signIn checks
 * the network and the configuration, then starts VK.login. The host forwards activity results to
 * VK.onActivityResult, which calls back onLogin or onLoginFailed on this object. bind and unbind
 * do nothing here.
 */
package com.syrefen.auth.selectmethod.social

import services.ActivityService
import android.content.Intent
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.syrefen.api.exception.ApiException
import com.syrefen.api.exception.NetworkException
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import app.net.Connectivity

class SocialAuthServiceVk(
        appId: String,
        private val activityService: ActivityService,
        private val listener: SocialAuthMethod.SocialAuthListener,
        noId: String
) : SocialAuthMethod, VKAuthCallback {

    /**
     * The app id is only compared with noId and is not kept.
     */
    private val configured = appId != noId

    override fun bind() {
    }

    override fun unbind() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (configured) {
            // Passing this makes the SDK report the parsed result to onLogin or onLoginFailed.
            VK.onActivityResult(requestCode, resultCode, data, this)
        }
    }

    /**
     * Successful authorization with the VK service
     * @param token Authorization token
     */
    override fun onLogin(token: VKAccessToken) {
        // An empty access token is reported as an error, and userId is turned into text through a
        // string template.
        if (token.accessToken.isNotEmpty()) {
            listener.onSuccess(
                    SocialAuthMethod.SocialAuthToken(
                            token = token.accessToken,
                            type = "vk",
                            userId = "${token.userId}",
                            email = token.email
                    )
            )
        } else {
            listener.onError(IllegalStateException("Vkontakte auth is successful, but no token received"))
        }
    }

    /**
     * Unsuccessful VK authorization status
     * @param errorCode Error status code, 1 means the user cancelled
     */
    override fun onLoginFailed(errorCode: Int) {
        // For example, errorCode 1 leads to onCancel, while errorCode 2 becomes ApiException(500);
        // the VK code itself is not passed on.
        if (errorCode == 1) listener.onCancel() else listener.onError(ApiException(500))
    }

    fun signIn() {
        if (!Connectivity.isConnected(
                        ContextCompat.getSystemService(activityService.activity, ConnectivityManager::class.java)
                )) {
            listener.onError(NetworkException("Network is not available"))
            return
        }

        if (configured) {
            // The login asks for the EMAIL and OFFLINE scopes.
            VK.login(activityService.activity, setOf(VKScope.EMAIL, VKScope.OFFLINE))
        } else {
            listener.onError(IllegalStateException("Vkontakte App ID is not set"))
        }
    }

}
