/*
 * Extends WebChromeClient to handle fullscreen video, media permission prompts, file picking and
 * load progress for a web view. onShowCustomView records the custom view, callback, immersive
 * controller, focus listener and prior orientation in customViewState, and onHideCustomView reads
 * that record to undo each step. Permission and file requests go to activity result launchers
 * registered at construction: the pending request or callback waits in a field until the matching
 * result handler reads it. Progress updates reach a caller only after setProgressListener is given
 * a listener; until then they are dropped.
 */
package com.syrefen.web

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import host.ActivityServices.WindowFocusChangeListener
import host.activity
import host.activityRef
import host.activityServices
import java.util.UUID
import systemui.SystemUiController
import wrap.WrappedContext

internal class FullscreenChromeClient(
    private val context: Context,
    lifecycleOwner: LifecycleOwner
) : WebChromeClient() {
    /**
     * Non-null only between onShowCustomView and onHideCustomView, holding everything needed to
     * restore the window.
     */
    private var customViewState: CustomViewState? = null
    private var progressListener: ((Int) -> Unit)? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set when media permissions are requested and read by onPermissionResult; a cancel clears it,
     * so a late result then grants or denies nothing.
     */
    private var pendingPermissionRequest: PermissionRequest? = null

    /**
     * Links each runtime permission to the WebView resource it unlocks; onPermissionRequest reads
     * it in reverse and onPermissionResult reads it forward.
     */
    private val permissionMap = mapOf(
        android.Manifest.permission.CAMERA to PermissionRequest.RESOURCE_VIDEO_CAPTURE,
        android.Manifest.permission.RECORD_AUDIO to PermissionRequest.RESOURCE_AUDIO_CAPTURE
    )

    /**
     * Each instance builds a distinct key string from a random UUID.
     */
    private val permissionLauncher = context
        .activityRef
        .register("web.${UUID.randomUUID()}.permissions.media", lifecycleOwner, RequestMultiplePermissions(),
                  ::onPermissionResult)

    private val fileChooserLauncher = context
        .activityRef
        .register("web.${UUID.randomUUID()}.filepicker", lifecycleOwner, StartActivityForResult(),
                  ::onFileChooserResult)

    fun setProgressListener(listener: ((Int) -> Unit)?) {
        progressListener = listener
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        // Fall back to a blank poster when the default one is missing
        return super.getDefaultVideoPoster() ?: Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
    }

    override fun onHideCustomView() {
        // Clearing the state before undoing anything makes a second call return at once.
        val state = customViewState ?: return
        customViewState = null
        val view = context
            .activity
            .window
            .decorView as? ViewGroup ?: return
        view.removeView(state.view)
        state.immersiveMode.exit()
        context.activityServices.removeOnWindowFocusChangeListener(state.focusListener)
        // Restores the orientation saved before landscape was forced.
        context.activityServices.activity.requestedOrientation = state.orientation
        state.callback?.onCustomViewHidden()
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // A request with no resources is ignored and never stored.
        if (request.resources.isNotEmpty()) {
            pendingPermissionRequest = request
            // Inverts the map so each resource finds its permission; a request for
            // RESOURCE_VIDEO_CAPTURE yields CAMERA, and resources with no entry are dropped.
            val reverseMap = permissionMap.keys.associateBy { permissionMap[it] }
            val permissions = request
                .resources
                .mapNotNull(reverseMap::get)
                .toTypedArray()

            permissionLauncher.launch(permissions)
        }
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest) {
        pendingPermissionRequest = null
    }

    override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
        progressListener?.invoke(newProgress)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        val window = context.activity.window
        val container = window
            .decorView as? ViewGroup ?: return

        view.setBackgroundColor(Color.BLACK)

        val immersiveMode = SystemUiController(window)
        val focusListener = FullscreenFocusListener(immersiveMode)

        // The orientation is read here, before it is changed below, so onHideCustomView can put it
        // back.
        customViewState = CustomViewState(
            view = view,
            callback = callback,
            immersiveMode = immersiveMode,
            orientation = context.activityServices.activity.requestedOrientation,
            focusListener = focusListener
        )

        context.activityServices.addOnWindowFocusChangeListener(focusListener)

        val display = context.findActivity()?.let { activity ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.display
            } else {
                ContextCompat.getSystemService(activity, WindowManager::class.java)?.defaultDisplay
            }
        }

        // A display rotated 270 degrees keeps that side by choosing reverse landscape; any other
        // rotation, or no display found, gets plain landscape.
        when (display?.rotation) {
            Surface.ROTATION_270 -> context.activityServices.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else -> context.activityServices.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // Immersive mode starts once the view is attached; the focus listener re-enters it
        // whenever focus returns.
        immersiveMode.enter()
    }

    override fun onShowFileChooser(
        webView: android.webkit.WebView,
        callback: ValueCallback<Array<Uri>>,
        params: FileChooserParams
    ): Boolean {
        filePathCallback = callback

        // Create an intent for the file picker
        return try {
            fileChooserLauncher.launch(params.createIntent())
            true
        } catch (e: Throwable) {
            // On a launch failure the WebView gets null at once, and true is still returned to
            // mark the request as handled.
            callback.onReceiveValue(null)
            true
        }
    }

    private fun Context.findActivity(): Activity? {
        var context: Context? = this
        // Walks baseContext only while the context is a WrappedContext; a context of any other
        // type ends the walk with null.
        while (context is WrappedContext) {
            context = when (context) {
                is Activity -> return context
                else -> context.baseContext
            }
        }
        return null
    }

    private fun onFileChooserResult(result: ActivityResult) {
        // parseResult turns the picker's result code and intent into uris, or null when nothing
        // was picked.
        filePathCallback?.onReceiveValue(FileChooserParams.parseResult(result.resultCode, result.data))
    }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        // Keeps only granted permissions and maps them back to resources; CAMERA=true with
        // RECORD_AUDIO=false grants only RESOURCE_VIDEO_CAPTURE, and with none granted the whole
        // request is denied.
        val requestedPermissions = result
            .filterValues { it }
            .keys

        val permissionsToGrant = requestedPermissions
            .mapNotNull(permissionMap::get)

        if (permissionsToGrant.isNotEmpty()) {
            pendingPermissionRequest?.grant(permissionsToGrant.toTypedArray())
        } else {
            pendingPermissionRequest?.deny()
        }
    }

    /**
     * Snapshot of what onShowCustomView changed, so onHideCustomView can reverse it.
     */
    private class CustomViewState(
        val view: View,
        val callback: CustomViewCallback?,
        val immersiveMode: SystemUiController,
        val orientation: Int,
        val focusListener: WindowFocusChangeListener
    )
}
