/*
 * Lets page JavaScript control the toolbar and sends the toolbar's two button clicks back into the
 * page. JavascriptInterface methods are called off the main thread, so each one queues its toolbar
 * change or action-name update on a main-looper handler through MainThreadPoster, which keeps the
 * updates in order and on the UI thread. On a click, the page's own SyrefenCallbacks handler gets
 * the first chance to handle it. If that handler does not consume it, a page callback name set
 * from JavaScript takes precedence over the native startAction or endAction. release drops any
 * updates still queued.
 */
package com.syrefen.web.js

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.syrefen.web.R
import com.syrefen.web.WebToolbar
import com.google.gson.JsonParser
import logging.Logger
import java.lang.ref.WeakReference

/**
 * NavigationBar mobile interface
 */
internal class JsToolbar(webView: WebView, toolbar: WebToolbar) : JsEnvironment {

    override val name = "JsToolbar"

    /**
     * These native fallbacks run on a click only when no page handler consumed it and no action
     * name is set. configureOptionsMenu replaces endAction with a lambda that opens the menu.
     */
    var startAction: (() -> Unit)? = null
    var endAction: (() -> Unit)? = null

    /**
     * These are names of page callbacks passed to evaluateCallback on a click. They are only read
     * and written on the main thread.
     */
    private var startActionName: String? = null
    private var endActionName: String? = null

    private val toolbarPoster = MainThreadPoster(toolbar)
    private val webViewInvoker = WebViewInvoker(webView)
    private val buttonIcons = listOf(R.drawable.img_ic_nav_back, R.drawable.img_ic_cross, R.drawable.img_ic_share, R.drawable.img_ic_hamburger)

    init {
        toolbar.setOnStartButtonClickListener startButtonAction@{
            webView.evaluateJavascript(
                """
(
  () => {
    if (window.SyrefenCallbacks && window.SyrefenCallbacks.OnLeftButtonClicked) {
      window.SyrefenCallbacks.OnLeftButtonClicked();
      return true;
    }
    return false;
  }
)();""".trimIndent()
            ) callback@{
                // The script returns true only when the page defines the handler, so a result of
                // false or null falls through to the action name or the native action.
                val consumed = it.toBooleanStrictOrNull() == true
                if (consumed) {
                    return@callback
                }

                val action = startActionName
                if (action == null) {
                    startAction?.invoke()
                } else {
                    webViewInvoker.invokeCallback(action)
                }
            }
        }

        toolbar.setOnEndButtonClickListener endButtonAction@{
            webView.evaluateJavascript(
                """
(
  () => {
    if (window.SyrefenCallbacks && window.SyrefenCallbacks.OnRightButtonClicked) {
      window.SyrefenCallbacks.OnRightButtonClicked();
      return true;
    }
    return false;
  }
)();""".trimIndent()
            ) callback@{
                val consumed = it.toBooleanStrictOrNull() == true
                if (consumed) {
                    return@callback
                }

                val action = endActionName
                if (action == null) {
                    endAction?.invoke()
                } else {
                    webViewInvoker.invokeCallback(action)
                }
            }
        }
    }

    /**
     * Pending posts are dropped, so updates requested just before release may never reach the
     * toolbar.
     */
    override fun release() {
        toolbarPoster.cancelAll()
    }

    @JavascriptInterface
    fun setTitle(title: String?) {
        toolbarPoster.post { it.setTitle(title) }
    }

    @JavascriptInterface
    fun resetTitle() {
        toolbarPoster.post { it.applyDefaultTitle() }
    }

    @JavascriptInterface
    fun setStartButtonEnabled(isEnabled: Boolean) {
        toolbarPoster.post { it.setStartButtonEnabled(isEnabled) }
    }

    @JavascriptInterface
    fun setStartButtonVisible(isVisible: Boolean) {
        toolbarPoster.post { it.setStartButtonVisible(isVisible) }
    }

    @JavascriptInterface
    fun setStartButtonImage(type: Int) {
        toolbarPoster.post {
            // The type indexes buttonIcons: 0 is back, 1 is cross, 2 is share and 3 is hamburger.
            // A value such as 4 or -1 yields null and leaves the button unchanged.
            buttonIcons.getOrNull(type)?.let { icon ->
                it.setStartButtonImage(icon)
            }
        }
    }

    @JavascriptInterface
    fun setStartButtonText(text: String) {
        toolbarPoster.post { it.setStartButtonText(text) }
    }

    @JavascriptInterface
    fun setStartButtonAction(action: String?) {
        // The name is set inside a post rather than assigned directly, so it stays in order with
        // the other toolbar updates and is written on the main thread, where the click callback
        // reads it.
        toolbarPoster.post { startActionName = action }
    }

    @JavascriptInterface
    fun setEndButtonEnabled(isEnabled: Boolean) {
        toolbarPoster.post { it.setEndButtonEnabled(isEnabled) }
    }

    @JavascriptInterface
    fun setEndButtonVisible(isVisible: Boolean) {
        toolbarPoster.post { it.setEndButtonVisible(isVisible) }
    }

    @JavascriptInterface
    fun setEndButtonImage(type: Int) {
        toolbarPoster.post {
            buttonIcons.getOrNull(type)?.let { icon ->
                it.setEndButtonImage(icon)
                // Setting an image or text on the end button also makes it visible; the start
                // button setters do not do this.
                it.setEndButtonVisible(true)
            }
        }
    }

    @JavascriptInterface
    fun setEndButtonText(text: String) {
        toolbarPoster.post {
            it.setEndButtonText(text)
            it.setEndButtonVisible(true)
        }
    }

    @JavascriptInterface
    fun setEndButtonAction(action: String?) {
        toolbarPoster.post { endActionName = action }
    }

    @JavascriptInterface
    fun removeOptionsMenu() {
        toolbarPoster.post {
            it.dismissOptions()
            it.setEndButtonVisible(false)
            endAction = null
        }
    }

    @JavascriptInterface
    fun configureOptionsMenu(configuration: String) {
        // The configuration must be an array of objects with string fields name and action. Any
        // malformed entry throws, so the whole list is dropped and the menu is left as it was.
        val parsedOptions = try {
            JsonParser.parseString(configuration)
                .asJsonArray.map { optionJson ->
                    val jsonObject = optionJson.asJsonObject
                    val name: String = jsonObject.get("name").asString
                    val action = jsonObject.get("action").asString
                    // When picked, each option calls back into the page with its own action name.
                    WebToolbar.MenuOption(name) {
                        webViewInvoker.invokeCallback(action)
                    }
                }

        } catch (e: Throwable) {
            Logger.e(name, "Unable to parse options", e)
            listOf<WebToolbar.MenuOption>()
        }

        if (parsedOptions.isEmpty()) {
            return
        }

        toolbarPoster.post {
            it.setOptions(parsedOptions)
            it.setEndButtonImage(R.drawable.img_ic_hamburger)
            it.setEndButtonVisible(true)

            // The name must be cleared, because a non-null endActionName would otherwise take
            // precedence over endAction on a click.
            endActionName = null
            endAction = {
                it.showOptions()
            }
        }
    }

    private class MainThreadPoster(toolbar: WebToolbar) {

        private val handler = Handler(Looper.getMainLooper())

        private val toolbarRef = WeakReference(toolbar)

        fun cancelAll() {
            handler.removeCallbacksAndMessages(null)
        }

        fun post(action: (WebToolbar) -> Unit) {
            // If the toolbar has been collected, the update is dropped without posting. Otherwise
            // the queued lambda holds the toolbar until it runs.
            val toolbar = toolbarRef.get() ?: return
            handler.post {
                invokeOnToolbar(action, toolbar)
            }
        }

        private fun invokeOnToolbar(action: (WebToolbar) -> Unit, toolbar: WebToolbar) {
            action.invoke(toolbar)
        }
    }

    private class WebViewInvoker(webView: WebView) {

        private val viewRef = WeakReference(webView)

        /**
         * Does nothing once the WebView has been collected.
         */
        fun invokeCallback(action: String) {
            viewRef.get()?.let { view ->
                view.evaluateCallback(action)
            }
        }
    }
}
