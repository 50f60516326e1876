package com.syrefen.web.js

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.syrefen.api.QuestApi
import com.syrefen.app.EmptyScope
import com.syrefen.mainScope
import com.syrefen.web.R
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.encodeUtf8
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Scorm javascript bindings for the given WebView.
 */
internal class JsScorm(
    webView: WebView,
    toolbar: JsToolbar,
    private val router: JsCallbacks
) : JsEnvironment, KoinComponent {

    private val api: QuestApi by inject()

    private val scope = mainScope()

    /**
     * Weak references keep pending work from holding the view; if either is gone, the result is
     * dropped.
     */
    private val webViewRef = WeakReference(webView)
    private val toolbarRef = WeakReference(toolbar)

    override val name = "JsScorm"

    /** Cancels all pending work started by the bindings. */
    override fun release() {
        scope.coroutineContext.cancel()
    }

    /**
     * Receives and provides scorm information.
     * This function is called asynchronously and does not return the information immediately.
     *
     * @param scormId The id of a scorm, which information should be got.
     * @param onSuccess A name of a global javascript function, which will receive a callback information.
     * @param onError A name of a global javascript function, which will receive an error information.
     */
    @Suppress("unused")
    @JavascriptInterface
    fun getState(scormId: Long, onSuccess: String, onError: String) = scope.launch {
        try {
            // Sending base64 keeps the callback argument to base64 characters, e.g. "ab" becomes
            // "YWI=".
            val state = api.getQuestCode(scormId)!!.encodeUtf8().base64()

            // WebView calls must run on the main thread.
            withContext(Dispatchers.Main) {
                webViewRef.get()?.evaluateOneTimeCallback(onSuccess, state)
            }
        } catch (t: CancellationException) {
            // Cancellation is rethrown so a cancelled request never reaches the onError callback.
            throw t
        } catch (t: Throwable) {
            withContext(Dispatchers.Main) {
                webViewRef.get()?.evaluateOneTimeCallback(onError)
            }
        }
    }

    /**
     * Receives a scorm state and provides an answer.
     * This function is called asynchronously and does not return the information immediately.
     *
     * @param scormId The id of a scorm, which is changed.
     * @param state A current state of the scorm.
     * @param onSuccess A name of a global javascript function, which will receive a callback information.
     * @param onError A name of a global javascript function, which will receive an error information.
     */
    @Suppress("unused")
    @JavascriptInterface
    fun setState(scormId: Long, state: String, onSuccess: String, onError: String) =
        EmptyScope.launch(Dispatchers.IO) {
            try {
                // Malformed base64 makes decodeBase64 return null, so the answer is checked
                // against an empty string rather than failing.
                val decodedState = state.decodeBase64()?.utf8() ?: ""
                val answerCode = api.checkQuestAnswer(scormId, decodedState)
                val answer = answerCode.encodeUtf8().base64()

                withContext(Dispatchers.Main) {
                    webViewRef.get()?.evaluateOneTimeCallback(onSuccess, answer)
                }
            } catch (t: CancellationException) {
                throw t
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    webViewRef.get()?.evaluateOneTimeCallback(onError)
                }
            }
        }

    /**
     * Displays the 'Next' button.
     */
    @Suppress("unused")
    @JavascriptInterface
    fun showNextButton() = scope.launch(Dispatchers.Main) {
        // Does nothing if the WebView or toolbar has been released.
        val webView = webViewRef.get() ?: return@launch
        val toolbar = toolbarRef.get() ?: return@launch

        toolbar.setEndButtonText(webView.context.getString(R.string.common_next))

        toolbar.setEndButtonAction(null)
        toolbar.endAction = {
            router.close()
        }
    }
}
