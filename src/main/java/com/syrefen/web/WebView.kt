/*
 * Hosts a platform WebView inside a LinearLayout that subclasses fill with a container, toolbar,
 * progress bar and error view, and forwards page, download, back-press and lifecycle events to a
 * presenter. Each subclass inflates its binding and then calls initViews, which builds the
 * WebView, exposes a list of JavaScript bridge objects under their names and wires the error
 * view's refresh. The presenter must be set before the view is attached, because every callback
 * calls it. Lifecycle callbacks resume or pause the WebView and its timers and fan out to every
 * bridge object, and destroy releases and removes them. If the WebView cannot be created it stays
 * null, and each appearance shows a dialog whose only button closes through the presenter.
 */
package com.syrefen.web

import activity.ActivityRefFactory
import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.syrefen.Feature
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ui.view.ErrorView
import com.syrefen.view.applyImePadding
import com.syrefen.web.js.JsAlerts
import com.syrefen.web.js.JsAnalytics
import com.syrefen.web.js.JsAuthenticator
import com.syrefen.web.js.JsCallbacks
import com.syrefen.web.js.JsContentManager
import com.syrefen.web.js.JsDataProvider
import com.syrefen.web.js.JsEnvironment
import com.syrefen.web.js.JsEnvironmentImpl
import com.syrefen.web.js.JsImagePicker
import com.syrefen.web.js.JsNavigator
import com.syrefen.web.js.JsScorm
import com.syrefen.web.js.JsToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.net.ContentUtils
import databinding.LegacyWebViewBinding
import databinding.MaterialWebViewBinding
import logging.Logger
import java.util.UUID

/**
 * Subclasses must provide the four views below before initViews runs, since initViews reads
 * containerView, toolbar and errorView.
 */
abstract class WebView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr), WebViewContract, AppWebViewClient.WebPageListener,
    BackPressHandler, ViewLifecycleListener, LifecycleOwner {

    abstract val containerView: ViewGroup
    abstract val toolbar: WebToolbar
    abstract val progressView: LinearProgressIndicator
    abstract val errorView: ErrorView

    /**
     * Must be assigned before the view is attached or any listener fires; every callback
     * dereferences it, and reading an unset lateinit throws.
     */
    lateinit var presenter: WebPresenterContract
    /**
     * config and url are read through lambdas handed to the client and JsEnvironmentImpl, so they
     * only need to be set before those lambdas run, not before initViews.
     */
    lateinit var config: Feature.WebView.Config
    lateinit var url: String

    /**
     * Stays null when creation in initViews throws; every use goes through a safe call, and
     * onViewAppeared treats null as the unavailable case.
     */
    private var webView: android.webkit.WebView? = null

    private lateinit var client: AppWebViewClient
    private lateinit var chromeClient: FullscreenChromeClient

    /**
     * Held apart from jsInterfaces so the start-button methods can replace its startAction.
     */
    private var jsToolbar: JsToolbar? = null
    private var jsInterfaces: List<JsEnvironment>? = null

    /**
     * Declared before permissionLauncher because that initializer registers this view as the
     * lifecycle owner, and property initializers run in declaration order.
     */
    private val lifecycleOwner = FlowLifecycleOwner()
    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    /**
     * Shared by several bridge objects: a loaded page opens the menu, a page error resumes the
     * presenter, and close ends the screen.
     */
    private val navigationListener = object : JsCallbacks {
        override fun onPageLoaded() {
            presenter.openMenu()
        }

        override fun onPageError() {
            presenter.resume()
        }

        override fun close() {
            presenter.onClose()
        }
    }

    /**
     * When false, onCreateContextMenu adds no items.
     */
    private var imageContextMenuEnabled = true

    /**
     * The random UUID gives each instance its own registry key, so two web views never share one
     * launcher entry; the grant result goes to the presenter.
     */
    private val permissionLauncher = ActivityRefFactory.registry(context).register(
        "web.${UUID.randomUUID()}.permissions.storage",
        this,
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        presenter.onStoragePermissionResult(granted)
    }

    /**
     * Call once from a subclass init, after its binding is inflated; the abstract view getters
     * read binding fields that are still null while WebView's own constructor runs.
     */
    protected fun initViews() {
        applyImePadding()
        orientation = VERTICAL

        // Lambdas make the client read url and config at call time, so values assigned after
        // initViews are still seen.
        client = AppWebViewClient(context, { url }, { config }).apply {
            setListener(this@WebView)
        }
        chromeClient = FullscreenChromeClient(context, this)

        // Constructing the platform WebView can throw on some devices; the catch only logs,
        // leaving webView null so the unavailable dialog is shown later.
        try {
            val view = android.webkit.WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
                settings.allowFileAccess = true
                settings.allowContentAccess = true
                // Keeps the default agent string and appends a space plus webview.
                settings.userAgentString = settings.userAgentString + " webview"
                webViewClient = client
                webChromeClient = chromeClient
                // Only the URL is passed on; the user agent, content disposition, MIME type and
                // length arguments are ignored.
                setDownloadListener { url, _, _, _, _ ->
                    presenter.downloadFile(url)
                }
                jsToolbar = JsToolbar(this, toolbar)
                // Each bridge is exposed to page JavaScript under its own name, and the same list
                // later drives lifecycle fan-out and removal; jsToolbar was assigned just above,
                // so the non-null assertions hold.
                jsInterfaces =
                    listOf<JsEnvironment>(
                        JsAlerts(context, this),
                        JsAuthenticator(this, navigationListener),
                        JsContentManager(this),
                        JsDataProvider(context),
                        JsNavigator(context, navigationListener),
                        jsToolbar!!,
                        JsScorm(this, jsToolbar!!, navigationListener),
                        JsImagePicker(context, this, this@WebView),
                        JsEnvironmentImpl(context) { config.mode },
                        JsAnalytics()
                    ).also { environments ->
                        environments.forEach { env ->
                            addJavascriptInterface(env, env.name)
                        }
                    }
            }
            // Index 0 places the WebView beneath the container's other children, filling it both
            // ways.
            containerView.addView(
                view,
                0,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            // Assigned only after the view is added, so a throw anywhere above leaves webView
            // null.
            webView = view
        } catch (error: Throwable) {
            Logger.error("WebView", "Cannot create WebView object", error)
        }

        // Registered even when WebView creation failed; hides the error view and hands control
        // back to the presenter.
        errorView.setOnRefreshListener {
            errorView.visibility = View.GONE
            presenter.reload()
        }
    }

    /**
     * Binds the presenter while attached; onDetachedFromWindow unbinds it, so presenter calls to
     * the view match the window attachment.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detachView()
    }

    // Shown when the embedded WebView could not be created
    private fun showConfirmDialog() {
        MaterialAlertDialogBuilder(context, 0).run {
            setMessage(R.string.web_view_unavailable)

            setPositiveButton(R.string.ok) { _, _ ->
                presenter.onClose()
            }

            // With cancelling off, back presses and outside taps do nothing, so the OK button's
            // onClose is the only way out.
            setCancelable(false)
            create().show()
        }
    }

    override fun onViewAdded() {
        ViewLifecycleDefaults.onViewAdded(this)
    }

    override fun onViewAppeared() {
        // Without a WebView nothing else runs, and the dialog appears again on each appearance.
        if (webView == null) {
            showConfirmDialog()
            return
        }

        // Order is WebView resume, timers, presenter, then bridges; onViewDisappeared pauses
        // timers before the view, the reverse.
        webView?.onResume()
        resumeTimers()
        presenter.onViewAppeared()
        jsInterfaces?.forEach { it.onViewAppeared() }
    }

    override fun onViewWillDisappear() {
        jsInterfaces?.forEach { it.onViewWillDisappear() }
    }

    override fun onViewDisappeared() {
        pauseTimers()
        webView?.onPause()
        jsInterfaces?.forEach { it.onViewDisappeared() }
    }

    /**
     * Bridges are released and unregistered before destroy, since removal calls into the
     * still-live WebView.
     */
    override fun onViewDestroyed() {
        removeJsInterfaces()
        webView?.destroy()
    }

    private fun removeJsInterfaces() {
        jsInterfaces?.forEach {
            // Each environment frees its own resources first, then is removed under the same name
            // it was added with.
            it.release()
            webView?.removeJavascriptInterface(it.name)
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu) {
        super.onCreateContextMenu(menu)
        if (!imageContextMenuEnabled) {
            return
        }

        val result = webView?.hitTestResult
        val url = result?.extra
        // Only image hits with a URL get items. A URL whose resolved MIME type starts with image
        // and whose path ends in /photos/cat.png gets the header cat.png; any other type, or no
        // MIME type, shows the whole URL.
        if (result != null && url != null &&
            (result.type == android.webkit.WebView.HitTestResult.IMAGE_TYPE ||
                result.type == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
        ) {
            val mimeType = ContentUtils.getMimeType(Uri.parse(url), context)
            if (mimeType != null && mimeType.startsWith("image")) {
                Uri.parse(url).lastPathSegment?.let {
                    menu.setHeaderTitle(it)
                }
            } else {
                menu.setHeaderTitle(url)
            }
            // Both items use id 0; each has its own click listener, and returning true marks the
            // click as handled.
            menu.add(Menu.NONE, 0, Menu.NONE, R.string.open_link)
                .setOnMenuItemClickListener {
                    presenter.openInNewTab(url)
                    true
                }
            menu.add(Menu.NONE, 0, Menu.NONE, R.string.download)
                .setOnMenuItemClickListener {
                    presenter.downloadFile(url)
                    true
                }
        }
    }

    override fun onBackPressed(): Boolean {
        // Every back press is reported as handled and acts as a tap on the toolbar start button,
        // whose action the start-button methods below decide.
        toolbar.performStartClick()
        return true
    }

    fun setDebuggingEnabled(enabled: Boolean) {
        runCatching {
            // The setting is static and applies to every WebView in the process; a failure is
            // logged as a warning instead of thrown.
            android.webkit.WebView.setWebContentsDebuggingEnabled(enabled)
        }.onFailure { error ->
            Logger.warn("WebView", "Cannot set debug mode: ${error.message}")
        }
    }

    override fun loadUri(uri: Uri) {
        webView?.loadUrl(uri.toString())
    }

    override fun reload() {
        // Blanks the page, hides the web content and shows the error view; that view's refresh
        // listener then calls presenter.reload.
        webView?.loadUrl("about:blank")
        webView?.visibility = View.INVISIBLE
        errorView.visibility = View.VISIBLE
    }

    override fun loadUrl(url: String) {
        // Only sets the toolbar's default title; pages are loaded through loadUri.
        toolbar.setDefaultTitle(url)
    }

    override fun setImageContextMenuEnabled(enabled: Boolean) {
        imageContextMenuEnabled = enabled
    }

    override fun showProgress(progress: Float) {
        webView?.visibility = View.VISIBLE
        // Progress is a fraction scaled to percent and truncated, so 0.42f gives 42 and 0.999f
        // gives 99; web content is shown again and the error view hidden, undoing reload.
        progressView.setProgress((progress * 100).toInt())
        progressView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    override fun hideKeyboard() {
        // From API 30 the IME is hidden through this view's insets controller; older releases use
        // InputMethodManager with this view's window token, and a missing service is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun pauseTimers() {
        // WebView's pauseTimers and resumeTimers act on all WebViews in the app, not only this
        // one.
        webView?.pauseTimers()
    }

    override fun resumeTimers() {
        webView?.resumeTimers()
    }

    override fun showCloseButton() {
        // The three start-button setups differ only in icon and action: close and back call
        // onClose, menu calls openMenu, and jsToolbar's startAction gets the same action as the
        // icon.
        toolbar.setStartButtonVisible(true)
        toolbar.setStartButtonEnabled(true)
        toolbar.setStartButtonImage(ToolbarIcons.close)
        jsToolbar?.startAction = { presenter.onClose() }
    }

    override fun showMenuButton() {
        toolbar.setStartButtonVisible(true)
        toolbar.setStartButtonEnabled(true)
        toolbar.setStartButtonImage(ToolbarIcons.menu)
        jsToolbar?.startAction = { presenter.openMenu() }
    }

    override fun clearHistory() {
        toolbar.setStartButtonVisible(true)
        toolbar.setStartButtonEnabled(true)
        toolbar.setStartButtonImage(ToolbarIcons.back)
        jsToolbar?.startAction = { presenter.onClose() }
    }

    override fun enterFullscreen() {
        // Passes the chrome client's progress straight to the progress bar, with no scaling.
        chromeClient.setProgressListener { progress ->
            progressView.setProgress(progress)
        }
    }

    override fun exitFullscreen() {
        // Only hides the progress bar; called after each page load and each load error.
        progressView.visibility = View.GONE
    }

    override fun onLoadError(view: android.webkit.WebView, errorCode: Int, description: String?, failingUrl: String?) {
        // Every load error, whatever its code or URL, ends in the same state: progress hidden,
        // blank page, error view shown.
        exitFullscreen()
        reload()
    }

    override fun onPageLoaded(view: android.webkit.WebView, url: String) {
        exitFullscreen()
    }

    override fun refresh() {
        // Requests storage write permission; the result reaches
        // presenter.onStoragePermissionResult through the launcher registered above.
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun loadPage(message: String) {
        // Shows the message in a dialog that can be cancelled, whose OK button has no action
        // beyond dismissing it.
        MaterialAlertDialogBuilder(context, 0).run {
            setMessage(message)
            setPositiveButton(R.string.ok, null)
            create().show()
        }
    }

    class LegacyWebView(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : WebView(context, attrs, defStyleAttr) {

        /**
         * Inflating as a property initializer runs after the superclass constructor but before
         * init, so the getters return real views when initViews runs.
         */
        private val binding = LegacyWebViewBinding.inflate(LayoutInflater.from(context), this)

        override val containerView: FrameLayout
            get() = binding.containerView

        override val errorView: ErrorView
            get() = binding.errorView

        override val progressView: LinearProgressIndicator
            get() = binding.progressView

        override val toolbar: WebToolbar
            get() = binding.toolbar

        init {
            initViews()
        }
    }

    class MaterialWebView(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : WebView(context, attrs, defStyleAttr) {

        private val binding = MaterialWebViewBinding.inflate(LayoutInflater.from(context), this)

        override val containerView: FrameLayout
            get() = binding.containerView

        override val errorView: ErrorView
            get() = binding.errorView

        override val progressView: LinearProgressIndicator
            get() = binding.progressView

        override val toolbar: WebToolbar
            get() = binding.toolbar

        init {
            // The background is set before initViews; otherwise this variant builds exactly like
            // LegacyWebView from its own binding.
            setBackgroundResource(R.drawable.web_view_background)
            initViews()
        }
    }
}
