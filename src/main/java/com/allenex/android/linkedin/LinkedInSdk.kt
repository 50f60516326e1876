/*
 * Starts the auth screen for a result and routes that result to the registered listener. login
 * puts a Config and the scope string into the Intent and launches it under request code 4000. The
 * host activity must forward its own onActivityResult here, and authListener must be set before
 * that, or the result is dropped. The result code then selects a callback: cancel, success with an
 * AuthInfo, or error.
 */
package com.allenex.android.linkedin

import android.app.Activity
import android.content.Intent
import com.allenex.android.linkedin.auth.AuthActivity
import com.allenex.android.linkedin.auth.AuthInfo
import com.allenex.android.linkedin.auth.AuthListener
import com.allenex.android.linkedin.auth.CustomScope
import com.allenex.android.linkedin.auth.LinkedInError
import java.io.Serializable
import okhttp3.OkHttpClient

object LinkedInSdk {

    var httpClient: OkHttpClient? = null

    var authListener: AuthListener? = null

    fun login(
        activity: Activity,
        customScope: CustomScope,
        appId: String,
        appKey: String,
        redirectUri: String
    ) {

        val intent = Intent(activity, AuthActivity::class.java).also {
            it.putExtra(
                "com.allenex.android.linkedin.app_config",
                Config(
                    appId,
                    appKey,
                    redirectUri
                )
            )
            it.putExtra("com.allenex.android.linkedin.scope", customScope.toString())
        }
        activity.startActivityForResult(intent, 4000)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // With no listener registered, every result is ignored.
        val listener = authListener ?: return

        // Only results carrying the request code that login used are handled.
        if (requestCode != 4000) return

        when (resultCode) {
            Activity.RESULT_CANCELED -> listener.onAuthCancel()
            Activity.RESULT_OK -> {
                // An OK result without a data Intent is dropped and no callback fires.
                if (data == null) return
                // An OK result that lacks the auth info extra is reported as error 1000 instead of
                // success.
                listener.onAuthSuccess(data.getParcelableExtra<AuthInfo>("com.allenex.android.linkedin.auth_info") ?: run {
                    listener.onAuthError(LinkedInError(1000))
                    return
                })
            }
            // result code with which the auth screen reports an error
            2 -> {
                if (data == null) return
                listener.onAuthError(
                    data.getParcelableExtra("com.allenex.android.linkedin.error")
                        ?: LinkedInError(1000)
                )
            }
        }
    }

    /**
     * Serializable so it can be passed as an Intent extra.
     */
    data class Config(val appId: String, val appKey: String, val redirectUri: String) : Serializable
}
