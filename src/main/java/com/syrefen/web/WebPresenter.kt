/*
 * Connects a web view contract to a web repository and a router, keeping all asynchronous work in
 * one coroutine scope. attachView sets up the initial page once, then on every attach applies
 * fullscreen and context-menu settings and follows foreground/background state. onViewAppeared and
 * reload run the resource-preparation flow, which reports progress and then loads the prepared
 * URI. detachView clears the view and cancels every child job, so each later attach starts new
 * collectors. A download that needs storage permission is held in pendingUrl until
 * onStoragePermissionResult is called.
 */
package com.syrefen.web

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import activity.ActivityRefFactory
import com.syrefen.Feature
import com.syrefen.ViewMode
import com.syrefen.app.AppState
import com.syrefen.ioScope
import app.util.openInBrowserString
import app.util.shareUri
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import logging.Logger

internal class WebPresenter(
    private val context: Context,
    private val model: WebRepository,
    private val router: WebController
) : WebPresenterContract {

    /**
     * Null while detached, so every async callback reads it again and skips work when it is gone.
     */
    private var view: WebViewContract? = null
    private val scope = ioScope()

    private var pendingUrl: String? = null
    /**
     * Set once preparation reports Ready; while non-null, onViewAppeared does not prepare again.
     */
    private var uri: Uri? = null

    // Flag of correct initialization of the presenter. Allows to set up initial state of
    // the WebView during view attaching
    private var initialized = false

    override fun attachView(view: WebViewContract) {
        this.view = view
        // The initial mode setup, first load and screen-view tracking happen only on the first
        // attach, not when the view is attached again.
        if (!initialized) {
            when (model.config.mode) {
                ViewMode.DEFAULT -> view.clearHistory()
                ViewMode.MODAL -> view.showCloseButton()
                ViewMode.MENU -> view.showMenuButton()
                else -> {
                }
            }
            view.loadUrl(model.url)
            model.trackScreenView()
            initialized = true
        }

        if (model.config.type == Feature.WebView.Type.LINK)
            view.enterFullscreen()
        view.setImageContextMenuEnabled(model.isLink)
        // Must be re-collected on every attach because detachView cancels this collector along
        // with the other children of scope.
        model.observeAppState()
            .onEach {
                when (it) {
                    AppState.FOREGROUND -> view.resumeTimers()
                    AppState.BACKGROUND -> view.pauseTimers()
                    else -> {
                    }
                }
            }
            .launchIn(scope)
    }

    override fun resume() {
        scope.launch { model.authorize() }
    }

    override fun detachView() {
        view = null
        scope.coroutineContext.cancelChildren()
    }

    override fun onViewAppeared() {
        // Load the web resource only if it has not been prepared yet
        if (uri == null)
            prepareWebResource()
    }

    private fun prepareWebResource() {
        model.prepareResource()
            .onStart { view?.showProgress(0f) }
            .onEach {
                // Events that arrive after detach are dropped.
                val view = view ?: return@onEach
                when (it) {
                    is WebState.Ready -> {
                        uri = it.uri
                        // When model.isReady is false, the view reloads instead of loading the new
                        // URI.
                        if (model.isReady)
                            view.loadUri(it.uri)
                        else
                            view.reload()
                    }
                    is WebState.Loading -> view.showProgress(it.progress)
                }
            }
            .catch {
                // On failure the view leaves fullscreen and reloads, so it does not show a stuck
                // progress state.
                Logger.e("WebView", "Unable to load web resource", it)
                view?.apply {
                    exitFullscreen()
                    reload()
                }
            }
            .launchIn(scope)
    }

    override fun reload() {
        // Unlike onViewAppeared, this prepares again even when uri is already set.
        prepareWebResource()
    }

    override fun onStoragePermissionResult(granted: Boolean) {
        // Acts only when a download was deferred; clearing it first means a repeated result does
        // nothing.
        val url = pendingUrl ?: return
        pendingUrl = null
        if (!granted)
            view?.loadPage(context.getString(R.string.error_storage_permission))
        else
            downloadFile(url)
    }

    override fun openMenu() {
        // An eventId of -1L makes the menu close the screen instead of calling start.
        if (model.eventId != -1L) {
            view?.hideKeyboard()
            router.start()
        } else
            router.close()
    }

    override fun onClose() {
        router.close()
    }

    override fun downloadFile(url: String) {
        scope.launch {
            // A file already downloaded is shared at once, with no network or permission check.
            val downloadedFile = model.getDownloadedFile(url)
            if (downloadedFile != null)
                ActivityRefFactory.get(context).shareUri(downloadedFile.uri, downloadedFile.mimeType)
            else if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url))
                view?.loadPage(context.getString(R.string.error_api))
            else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                pendingUrl = url
                view?.refresh()
            } else {
                // Subscribes to download updates in scope before the download is started.
                model.observeDownload(url).launchIn(scope)
                model.downloadFile(url)
            }
        }
    }

    override fun openInNewTab(url: String) {
        ActivityRefFactory.get(context).openInBrowserString(url)
    }
}
