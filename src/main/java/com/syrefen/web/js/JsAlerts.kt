/*
 * Lets a WebView page open a native alert. showAlert hands the title and message to a helper that
 * builds a Material dialog on the main thread. The user's choice goes to evaluateOneTimeCallback
 * as true for the positive button and false for a cancel. release closes queued and open dialogs.
 */
package com.syrefen.web.js

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.syrefen.web.WebStrings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.ref.WeakReference

internal class JsAlerts(
    context: Context,
    private val webView: WebView
) : JsEnvironment {
    enum class Result {
        POSITIVE,
        CANCELED
    }

    override val name: String = "JsAlerts"

    private val dialogs = AlertDialogs(context)

    override fun release() {
        dialogs.dismissAll()
    }

    @JavascriptInterface
    fun showAlert(title: String, message: String, callbackId: String) {
        dialogs.show(title, message) {
            webView.evaluateOneTimeCallback(
                callbackId, it == Result.POSITIVE
            )
        }
    }

    private class AlertDialogs(context: Context) {
        private val handler = Handler(Looper.getMainLooper())
        private val dialogs = HashSet<Dialog>()
        /**
         * Held weakly so the helper does not keep the context alive; once it is collected, show
         * returns with no dialog and no callback.
         */
        private val contextRef = WeakReference(context)

        fun dismissAll() {
            // Drops posted dialog builds that have not run yet, so no alert appears after release.
            handler.removeCallbacksAndMessages(null)
            dialogs.forEach { it.dismiss() }
            dialogs.clear()
        }

        fun show(title: String, message: String, action: (Result) -> Unit) {
            val context = this.contextRef.get() ?: return

            // @JavascriptInterface methods are called off the main thread, so the dialog work is
            // posted to the main looper.
            handler.post { showDialogOnMain(context, title, message, action) }
        }

        private fun showDialogOnMain(
            context: Context, title: String, message: String, action: (Result) -> Unit
        ) {
            // Failures while building or showing the dialog are ignored.
            runCatching {
                MaterialAlertDialogBuilder(context, 0)
                    .run {
                        setTitle(title)
                        setMessage(message)
                        setPositiveButton(WebStrings.alertPositiveButton) { _, _ ->
                            action(Result.POSITIVE)
                        }
                        setOnCancelListener {
                            action(Result.CANCELED)
                        }
                        // A dialog leaves the set on any dismissal. A dismiss from dismissAll
                        // fires no cancel listener, so the page gets no callback then.
                        setOnDismissListener {
                            dialogs.remove(it)
                        }

                        create().apply { dialogs.add(this) }
                    }
                    .show()
            }
        }
    }
}
