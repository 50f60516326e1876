/*
 * The client serves script requests for the sdk host from the app's "js" assets, and answers with
 * a 404 when the asset is absent. It passes page-finished events and main-frame errors to a weakly
 * held WebPageListener, and it drops 404s. Navigation goes through handleUrl. mailto, tel and
 * intent URLs become activity launches. For other links the config decides whether they stay in
 * the WebView, with PDFs sent to a viewer, or open externally. Same-host external links carry the
 * Policy, Signature and Key-Pair-Id values taken from the page URL.
 */
package com.syrefen.web

import activity.ActivityRefFactory
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.syrefen.Feature
import function.ValueProvider
import logging.Logger
import app.util.ActivityLauncher
import app.util.IntentUtils
import java.io.File
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URISyntaxException
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

internal class AppWebViewClient(
    private val context: Context,
    private val urlProvider: ValueProvider<String>,
    private val configProvider: ValueProvider<Feature.WebView.Config>,
) : WebViewClient() {

    interface WebPageListener {
        fun onPageLoaded(webview: WebView, url: String)
        fun onLoadError(webview: WebView, error: Int, msg: String?, failingUrl: String?)
    }

    @Suppress("RegExpRedundantEscape")
    private val sdkPattern =
        Pattern.compile("https://sdk.app.example/([\\w@][\\w.:@-]+)")

    /**
     * Held weakly so the client does not keep the listener alive, and events are skipped once it
     * has been collected.
     */
    private var listenerRef: WeakReference<WebPageListener?> = WeakReference(null)

    /**
     * Read from the page URL on the first external link and reused for the client's lifetime, even
     * if the page URL changes later.
     */
    private var signedParams: AwsParams? = null

    /**
     * Looked up from the context on every access rather than cached.
     */
    private val launcher: ActivityLauncher
        get() = ActivityRefFactory.get(context)

    fun setListener(listener: WebPageListener) {
        listenerRef = WeakReference(listener)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        // If the callback comes after the view is gone, ignore it
        listenerRef.get()?.onPageLoaded(view, url)
    }

    /**
     * This legacy callback reports errors from every frame, unlike the request-based overloads,
     * which filter to the main frame.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        notifyError(view, errorCode, description, failingUrl)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        // Only errors of the main frame are reported
        if (request.isForMainFrame) {
            notifyError(view, errorResponse.statusCode, errorResponse.reasonPhrase, request.url.toString())
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only errors of the main frame are reported
        if (request.isForMainFrame) {
            notifyError(view, error.errorCode, error.description.toString(), request.url.toString())
        }
    }

    /**
     * A 404, such as the one loadAssetResponse builds for a missing script, is neither stopped nor
     * reported.
     */
    private fun notifyError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // Ignore not found errors
        if (errorCode != HttpURLConnection.HTTP_NOT_FOUND) {
            view.stopLoading()
            listenerRef.get()?.onLoadError(view, errorCode, description, failingUrl)
        }
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val uri = request.url

        // A null from loadAssetResponse lets the WebView fetch the request normally.
        return loadAssetResponse(uri, request.requestHeaders) ?: super.shouldInterceptRequest(view, request)
    }

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        val uri = Uri.parse(url)

        return loadAssetResponse(uri, null) ?: super.shouldInterceptRequest(view, url)
    }

    /**
     * Returns null when the URL does not match the pattern or when reading assets throws, so the
     * caller falls back to the network. A matched name missing from assets/js gets a text/plain
     * 404 that echoes the request headers, which are null for the legacy overload.
     */
    private fun loadAssetResponse(uri: Uri, headers: Map<String, String>?): WebResourceResponse? {
        return sdkPattern.matcher(uri.toString())
            .takeIf { it.find() }
            ?.group(1)
            ?.let { name ->
                try {
                    // The list holds only direct entries of "js", so a name matches only a
                    // top-level file there.
                    val list = context.assets.list("js")

                    if (list != null && list.contains(name)) {
                        WebResourceResponse(
                            "application/javascript",
                            StandardCharsets.UTF_8.name(),
                            context.assets.open(File("js", name).path)
                        )
                    } else {
                        WebResourceResponse(
                            "text/plain",
                            StandardCharsets.UTF_8.name(),
                            HttpURLConnection.HTTP_NOT_FOUND,
                            "File Not Found",
                            headers,
                            null,
                        )
                    }
                } catch (err: Throwable) {
                    Logger.error(LOG_TAG, "Failed to get web resource path for $name with error ${err.message}")
                    null
                }
            }
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handleUrl(view, request.url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        return handleUrl(view, uri)
    }

    /**
     * Returning true tells the WebView the URL was handled and must not load, while false lets it
     * load in place.
     */
    private fun handleUrl(view: WebView, uri: Uri): Boolean {
        when {
            uri.scheme.equals("mailto", ignoreCase = true) -> {
                val emailAddress = uri.schemeSpecificPart
                val intent = IntentUtils.emailIntent(emailAddress)
                if (IntentUtils.isIntentResolvable(context, intent)) {
                    launcher.startActivity(intent)
                }
                // The link is consumed even when no app can handle it, so the WebView never tries
                // to load a mailto URL itself.
                return true
            }

            uri.scheme.equals("tel", ignoreCase = true) -> {
                val phoneNumber = uri.schemeSpecificPart
                val intent = IntentUtils.dialIntent(phoneNumber)
                if (IntentUtils.isIntentResolvable(context, intent)) {
                    launcher.startActivity(intent)
                }
                return true
            }

            uri.scheme.equals("intent", ignoreCase = true) -> {
                var intent = Intent()
                try {
                    // Clearing the component and selector and adding BROWSABLE means the page
                    // cannot target a specific activity, and only activities that accept browsable
                    // intents can be chosen.
                    intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    // The cases are tried in order: a resolving activity, then the
                    // browser_fallback_url loaded in this WebView, then the market page for the
                    // intent's package. If none applies, the URL is still consumed.
                    when {
                        intent.resolveActivity(context.packageManager) != null -> {
                            launcher.startActivity(intent)
                            return true
                        }

                        intent.getStringExtra("browser_fallback_url") != null -> {
                            val fallbackUrl = intent.getStringExtra("browser_fallback_url")!!
                            view.loadUrl(fallbackUrl)
                            return true
                        }

                        intent.getPackage() != null -> {
                            val packageName = intent.getPackage()!!
                            val marketIntent = IntentUtils.marketIntent(packageName)
                            if (IntentUtils.isIntentResolvable(context, marketIntent)) {
                                launcher.startActivity(marketIntent)
                                return true
                            }
                            return true
                        }
                    }
                    return true
                } catch (err: URISyntaxException) {
                    // the intent could not be parsed
                }

                // This is reached only when parsing fails, and intent is then still the empty
                // Intent created above.
                Logger.error(LOG_TAG, "Cannot start activity with intent: $intent")
                return true
            }
        }

        val config = configProvider.invoke()
        if(config.openLinksInApp) {
            val s = uri.toString()
            return if (s.endsWith(".pdf")) {
                view.loadUrl("https://docs.google.com/gview?embedded=true&url=$uri")
                true
            } else {
                false
            }
        }

        try {
            val pageUri = Uri.parse(urlProvider.invoke())

            // ignore jump in the same page
            if (pageUri.buildUpon().fragment(null).build() != uri.buildUpon().fragment(null).build()) {
                if (signedParams == null) {
                    signedParams = AwsParams(Uri.parse(urlProvider.invoke()))
                }

                // Signed params are appended only when the target host equals the page host,
                // ignoring case. A link with no host or another host is passed unchanged.
                launcher.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        signedParams?.takeIf { uri.host != null && uri.host.equals(pageUri.host, ignoreCase = true) }
                            ?.buildSignedUri(uri) ?: uri,
                    )
                )

                return true
            }
        } catch (err: Throwable) {
            // Any throwable from parsing or launching is logged, and the URL is still consumed so
            // the WebView does not load it.
            Logger.error(LOG_TAG, "Unable to open uri ($uri) in external app: ${err.message}")
            return true
        }

        return false
    }

    /**
     * Each value is null when the page URL lacks that query parameter.
     */
    private data class AwsParams(val policy: String?, val signature: String?, val keyPairId: String?) {
        constructor(uri: Uri) : this(
            uri.getQueryParameter("Policy"),
            uri.getQueryParameter("Signature"),
            uri.getQueryParameter("Key-Pair-Id"),
        )

        /**
         * Appends each non-empty value to the target's query. Parameters of the same name already
         * in the target are kept alongside the appended ones.
         */
        fun buildSignedUri(uri: Uri): Uri {
            val builder = uri.buildUpon()

            if (!policy.isNullOrEmpty()) {
                builder.appendQueryParameter("Policy", policy)
            }

            if (!signature.isNullOrEmpty()) {
                builder.appendQueryParameter("Signature", signature)
            }

            if (!keyPairId.isNullOrEmpty()) {
                builder.appendQueryParameter("Key-Pair-Id", keyPairId)
            }

            return builder.build()
        }
    }

    private companion object {
        private const val LOG_TAG = "WebViewClient"
    }
}
