/*
 * Connects a JavaScript call in a WebView to a native image capture or pick flow, uploads the
 * chosen image, and reports the result to JavaScript callbacks whose names the page supplies.
 * sendImage runs on the main thread and stores one pending request. It then reports an error,
 * launches the only available source, or shows a chooser. The MediaPicker callback sends cancel,
 * error and picked results to shared handlers, and a picked image is copied to a temp file and
 * uploaded in a coroutine. Each handler clears the pending request after calling back, so only the
 * first outcome of a request reaches the page.
 */
package com.syrefen.web.js

import services.activityService
import activity.ActivityRefFactory
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.syrefen.api.FileApi
import com.syrefen.api.exception.ApiException
import com.syrefen.api.exception.NetworkException
import com.syrefen.ioScope
import com.syrefen.mediapicker.MediaPicker
import com.syrefen.mediapicker.PickImageContract
import com.syrefen.mediapicker.TakeImage
import com.syrefen.web.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.net.copyUriToFile
import files.TempFiles
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class JsImagePicker(
    private val context: Context,
    private val webView: WebView,
    lifecycleOwner: LifecycleOwner
) : JsEnvironment, KoinComponent {

    private val tag: String = "JsImagePicker"

    override val name: String
        get() = tag

    /**
     * The random UUID suffix gives each instance its own picker id.
     */
    private val mediaPicker: MediaPicker = MediaPicker(
        context = context,
        id = "js.picker.${UUID.randomUUID()}",
        options = MediaPicker.Options(
            saveAsPublic = true
        ),
        lifecycleOwner = lifecycleOwner,
        activityLauncher = ActivityRefFactory.get(context),
        savedStateRegistry = context.activityService.activity.savedStateRegistry,
        callback = object : MediaPicker.Callback {
            override fun onCancel() = handleCancel()

            override fun onError(throwable: Throwable) {
                // Maps picker failures to error codes for the page: no app, no permission,
                // unsupported format, or storage failure. Any other throwable becomes
                // ERROR_EXTERNAL.
                val errorId = when (throwable) {
                    is MediaPicker.PickUnavailableException,
                    is MediaPicker.TakeUnavailableException -> ERROR_NO_APP
                    is MediaPicker.NoCameraPermissionException,
                    is MediaPicker.NoWriteExternalStoragePermissionException -> ERROR_PERMISSION
                    is MediaPicker.UnsupportedImageException -> ERROR_IMAGE_FORMAT_NOT_SUPPORTED
                    is MediaPicker.MediaStoreException,
                    is IOException -> ERROR_FS
                    else -> ERROR_EXTERNAL
                }

                handleError(errorId)
            }

            override fun onMediaPicked(media: MediaPicker.Media) {
                handleImageResult(media.uri)
            }
        }
    )

    private val scope: CoroutineScope = ioScope()

    private val apiService: FileApi by inject()

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Holds at most one request. A second sendImage call replaces it, so the first request's
     * callbacks are never invoked.
     */
    private var pendingRequest: PendingUpload? = null

    override fun release() {
        // Removes queued sendImage work first, so no dialog or picker opens after release, and
        // then cancels any upload in progress.
        handler.removeCallbacksAndMessages(null)
        scope.coroutineContext.cancel()
    }

    /**
     * Called from JavaScript: lets the user take or pick an image, uploads it to [url]
     * and reports the result through the named JavaScript callbacks.
     */
    @Suppress("unused")
    @JavascriptInterface
    fun sendImage(
        url: String,
        onSuccess: String,
        onCancel: String,
        onError: String
    ) {
        // JavascriptInterface methods are called on a WebView background thread, so the dialog and
        // picker are started on the main looper.
        handler.post {
            val actions = ArrayList<Action>(3)
            if (TakeImage.isAvailable(context)) {
                actions.add(Action.CAMERA)
            }
            if (PickImageContract.isAvailable(context)) {
                actions.add(Action.GALLERY)
            }

            // This must be set before the branch below, because handleError and the picker
            // callbacks only act when a request is pending.
            pendingRequest = PendingUpload(
                uploadUrl = url,
                onSuccess = onSuccess,
                onCancel = onCancel,
                onError = onError
            )

            // With no source, ERROR_NO_APP is reported at once. With one source, that source opens
            // without a dialog. With both, the user chooses.
            when (actions.size) {
                0 -> handleError(ERROR_NO_APP)

                1 -> launchAction(actions.single())

                else -> {
                    val options = actions
                        .map { context.getString(it.title) }
                        .toTypedArray()

                    MaterialAlertDialogBuilder(context).apply {
                        // which is an index into options, and options was built from actions in
                        // the same order, so actions[which] is the chosen source.
                        setItems(options) { dialog, which ->
                            launchAction(actions[which])
                            dialog.dismiss()
                        }
                        setNegativeButton(R.string.cancel) { _, _ -> handleCancel() }
                        // Back press or an outside tap ends up in the same cancel callback as the
                        // Cancel button.
                        setOnCancelListener { handleCancel() }
                    }.show()
                }
            }
        }
    }

    /**
     * Invokes the page's error callback with the code and then clears the request, so later
     * outcomes of the same request are ignored.
     */
    private fun handleError(errorId: String) {
        pendingRequest?.let { request ->
            request.onError?.let { method ->
                webView.evaluateOneTimeCallback(method, errorId)
                pendingRequest = null
            }
        }
    }

    private fun handleSuccess(payload: JsonPayload) {
        pendingRequest?.let { request ->
            request.onSuccess?.let { method ->
                webView.evaluateOneTimeCallback(method, payload)
                pendingRequest = null
            }
        }
    }

    private fun handleCancel() {
        pendingRequest?.let { request ->
            request.onCancel?.let { method ->
                webView.evaluateOneTimeCallback(method)
                pendingRequest = null
            }
        }
    }

    private fun launchAction(action: Action) {
        when (action) {
            Action.CAMERA -> mediaPicker.takePhoto()
            Action.GALLERY -> mediaPicker.pickImage()
        }
    }

    private fun handleImageResult(uri: Uri) {
        // A picked image is dropped when no request is pending, for example after a cancel or
        // error was already reported.
        val uploadUrl = pendingRequest?.uploadUrl ?: return

        scope.launch {
            try {
                val uploadFile = TempFiles.create()
                copyUriToFile(uri, context, uploadFile)

                val json = apiService.uploadFile(uploadUrl, uploadFile)
                handleSuccess(JsonPayload(json))
            } catch (ce: CancellationException) {
                throw ce
            } catch (t: Throwable) {
                // Server failures carry their status code, so a 413 response is reported as
                // error_server_413. Upload network failures map to error_network and file copy
                // failures to error_fs.
                handleError(
                    when (t) {
                        is ApiException -> "$ERROR_SERVER_PREFIX${t.statusCode}"
                        is NetworkException -> ERROR_NETWORK
                        is IOException -> ERROR_FS
                        else -> ERROR_EXTERNAL
                    }
                )
            }
        }
    }

    private class PendingUpload(
        val uploadUrl: String,
        val onSuccess: String,
        val onCancel: String,
        val onError: String
    )

    /**
     * title is the string resource shown for this source in the chooser dialog.
     */
    private enum class Action(@StringRes val title: Int) {
        CAMERA(R.string.camera), GALLERY(R.string.gallery)
    }

    private companion object {

        /**
         * A status code is appended to this prefix to form server error codes.
         */
        const val ERROR_SERVER_PREFIX = "error_server_"

        const val ERROR_NETWORK = "error_network"

        const val ERROR_PERMISSION = "error_permission"

        const val ERROR_FS = "error_fs"

        const val ERROR_EXTERNAL = "error_external"

        const val ERROR_NO_APP = "error_no_app"

        const val ERROR_IMAGE_FORMAT_NOT_SUPPORTED = "error_image_format_not_supported"

    }

}
