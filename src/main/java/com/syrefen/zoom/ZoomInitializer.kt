/*
 * Starts SDK initialization as soon as it is constructed, and offers initialize() to suspend until
 * the SDK is ready. initialize() runs on the main dispatcher and returns at once if the SDK
 * already reports itself initialized. Otherwise it calls the SDK's initialize again, with an
 * InitCallback that resumes or fails the waiting caller.
 */
package com.syrefen.zoom

import android.content.Context
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import logging.Logger
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomSDKInitParams
import us.zoom.sdk.ZoomSDKInitializeListener

class ZoomInitializer(
    private val context: Context,
    private val params: ZoomSDKInitParams
) {

    /**
     * Initialization starts at construction with a listener that only logs the result. Callers use
     * initialize() to wait for it.
     */
    init {
        ZoomSDK.getInstance().initialize(
            context,
            SdkListener(),
            params
        )
    }

    /**
     * Only logs the outcome; it never completes or fails a caller of initialize.
     */
    private class SdkListener : ZoomSDKInitializeListener {

        override fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int) {
            // 0 means success
            if (errorCode != 0) {
                Logger.notice(
                    "Zoom",
                    "Failed to initialize Zoom SDK. Error: $errorCode, internalErrorCode=$internalErrorCode"
                )
            } else {
                Logger.d("Zoom", "Zoom initialized")
            }
        }

        override fun onZoomAuthIdentityExpired() {
            Logger.notice("Zoom", "Zoom jwt token is expired, please generate a new jwt token")
        }
    }

    suspend fun initialize() {
        // Main.immediate runs the block without redispatching when the caller is already on the
        // main thread.
        withContext(Dispatchers.Main.immediate) {
            suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
                val instance = ZoomSDK.getInstance()
                if (instance.isInitialized) {
                    // Already initialized — succeed immediately
                    continuation.resume(Unit)
                } else {
                    // The caller stays suspended until this callback reports a result. A nonzero
                    // error code surfaces as ZoomInitException.
                    instance.initialize(context, InitCallback(continuation), params)
                }
            }
        }
    }
}
