/*
 * Drives a web view screen for one event by turning the configured URL into a flow of WebState
 * values: progress values and then a file URI for an archive, or a single ready URI for a link.
 * Injected services handle archive unpacking, file downloads, authorization, app state and screen
 * analytics. Suspending calls and the app state flow run on the IO dispatcher.
 */
package com.syrefen.web

import analytics.AnalyticsEvents
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.webkit.CookieManager
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.syrefen.Feature
import com.syrefen.Feature.WebView.Type.LINK
import com.syrefen.Feature.WebView.Type.ZIP
import com.syrefen.app.AppStateController
import com.syrefen.app.ZipFile
import com.syrefen.app.ZipRepository
import com.syrefen.auth.AuthSource
import com.syrefen.auth.service.AuthBehaviourModal
import com.syrefen.auth.service.AuthService
import com.syrefen.downloader.FileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import app.net.Connectivity
import app.net.ContentUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

/**
 * eventId and url are the keys for the archive, its unpack progress and the auth request.
 */
internal class WebModel(
    private val context: Context,
    override val eventId: Long,
    override val url: String,
    override val config: Feature.WebView.Config
) : WebRepository, KoinComponent {

    private val logger: AnalyticsEvents by inject()
    private val resourceLoader: ZipRepository by inject()
    private val appStateSource: AppStateController by inject()
    private val authService: AuthService by inject()
    private val downloader: FileDownloader by inject()

    override suspend fun getDownloadedFile(url: String) = withContext(Dispatchers.IO) {
        downloader.findFile(url)
    }

    /**
     * Builds an auth behaviour bound to this event with the WEBVIEW source, then runs it off the
     * main thread.
     */
    override suspend fun authorize(): Unit = withContext(Dispatchers.IO) {
        val authBehaviour = AuthBehaviourModal(context, eventId, AuthSource.WEBVIEW)
        authService.create(authBehaviour).auth()
    }

    /**
     * The branch follows config.type. For ZIP, repeated progress values collapse, so 0.5 followed
     * by 0.5 yields one Loading(0.5).
     */
    override fun prepareResource() = when (config.type) {
        ZIP -> {
            resourceLoader.observeUnpackProgress(eventId, url)
                .distinctUntilChanged()
                .map<Float, WebState> { WebState.Loading(it) }
                // Once the progress flow completes normally, unpack the archive and serve its index page
                .onCompletion { cause ->
                    if (cause != null) return@onCompletion
                    // Runs only when the progress flow ends without error or cancellation, and
                    // Ready is emitted only after unpack returns.
                    val zip = ZipFile.fromUrl(context, eventId, url)
                    val unpackedDir = zip.unpackedDir(context)
                    val index = File(unpackedDir, "index.html")
                    val uri = Uri.fromFile(index)
                    resourceLoader.unpack(zip, unpackedDir, index)
                    emit(WebState.Ready(uri))
                }
        }
        LINK -> {
            val uri = ContentUtils.withHttpScheme(url.toUri())
            flowOf<WebState>(WebState.Ready(uri))
        }
    }

    override fun trackScreenView() {
        // Nothing is logged when the config has no title.
        config.title?.also { logger.trackScreen("Web-view $it") }
    }

    override val isLink: Boolean
        get() = config.type == LINK

    /**
     * ZIP content needs no network check, while LINK reads the current connectivity on each
     * access.
     */
    override val isReady get() = when (config.type) {
        ZIP -> true
        LINK -> Connectivity.isConnected(
            ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        )
    }

    override fun observeAppState() = appStateSource.observeAppState().flowOn(Dispatchers.IO)

    override fun observeDownload(url: String) = downloader.observeStatus(url)

    override fun downloadFile(url: String) {
        val uri = url.toUri()
        val cookies = CookieManager.getInstance().getCookie(url)
        // A URL with no path segments, such as a bare host, uses the whole URL string as the file
        // name.
        val fileName = uri.lastPathSegment ?: url
        // The Cookie header is sent only when CookieManager returns a non-empty string, otherwise
        // the request has no headers.
        val headers = cookies?.takeIf(CharSequence::isNotEmpty)
            ?.let { mapOf("Cookie" to it) } ?: emptyMap()

        downloader.enqueue(FileDownloader.Request(uri, fileName, headers))
    }

}
