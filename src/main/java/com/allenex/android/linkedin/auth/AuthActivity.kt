/*
 * Runs LinkedIn's OAuth sign-in in a WebView. onCreate reads the config and scope from the intent
 * and loads the authorization URL, and the WebViewClient catches the redirect. onRedirect pulls
 * out the code and exchanges it with authorize in a main-thread coroutine, and the result is set
 * before finish. The scope is cancelled in onDestroy, so an exchange still running when the
 * activity is destroyed sets no result.
 */
package com.allenex.android.linkedin.auth

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.allenex.android.linkedin.LinkedInSdk
import com.allenex.android.linkedin.api.authorize
import com.allenex.android.linkedin.api.toAuthUrl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Shows LinkedIn's authorization page and, once it redirects to the app's redirect URI with a
 * code, trades the code for the member's AuthInfo. Finishes with RESULT_OK and the info, with
 * result code 2 and a LinkedInError, or RESULT_CANCELED when the user leaves.
 */
class AuthActivity : Activity() {

    private val scope = MainScope()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing config extra, or one of another type, makes this cast throw, so the starter
        // must always put a LinkedInSdk.Config under EXTRA_CONFIG.
        val config = intent.getSerializableExtra(EXTRA_CONFIG) as LinkedInSdk.Config
        val permissions = intent.getStringExtra(EXTRA_SCOPE).orEmpty()

        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Kept for API levels below 24")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Only URLs that begin with the redirect URI are handled here, and every other URL
                // is left for the WebView to load.
                if (!url.startsWith(config.redirectUri)) return false
                onRedirect(config, Uri.parse(url))
                return true
            }
        }
        setContentView(webView)
        webView.loadUrl(config.toAuthUrl(permissions))
    }

    private fun onRedirect(config: LinkedInSdk.Config, uri: Uri) {
        val code = uri.getQueryParameter("code")
        if (code == null) {
            // When the redirect carries no code, the error reports 1000 with the page's
            // error_description, which may be null.
            finishWithError(LinkedInError(1000, uri.getQueryParameter("error_description")))
            return
        }
        scope.launch {
            try {
                val info = authorize(config, code)
                setResult(RESULT_OK, Intent().putExtra(EXTRA_AUTH_INFO, info))
                finish()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                finishWithError(LinkedInError(1000, e.message))
            }
        }
    }

    private fun finishWithError(error: LinkedInError) {
        setResult(RESULT_ERROR, Intent().putExtra(EXTRA_ERROR, error))
        finish()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val EXTRA_CONFIG = "com.allenex.android.linkedin.app_config"
        const val EXTRA_SCOPE = "com.allenex.android.linkedin.scope"
        const val EXTRA_AUTH_INFO = "com.allenex.android.linkedin.auth_info"
        const val EXTRA_ERROR = "com.allenex.android.linkedin.error"
        // The result code LinkedInSdk.onActivityResult reads as an error.
        const val RESULT_ERROR = 2
    }
}
