/*
 * Bridges the SDK initialize listener to a suspended coroutine. Success resumes with Unit, and a
 * nonzero error code resumes with ZoomInitException carrying that code. An expired auth identity
 * resumes with IllegalArgumentException.
 */
package com.syrefen.zoom

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import us.zoom.sdk.ZoomSDKInitializeListener

internal class InitCallback(
    private val continuation: CancellableContinuation<Unit>
): ZoomSDKInitializeListener {

    override fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int) {
        // Skips a continuation that is cancelled or already resumed, since resuming it again would
        // throw.
        if (!continuation.isActive) {
            return
        }

        // 0 means success
        if (errorCode != 0) {
            continuation.resumeWithException(
                ZoomInitException(
                    message = "Failed to initialize Zoom SDK. Error: " +
                            "$errorCode, internalErrorCode=$internalErrorCode",
                    errorCode = errorCode
                )
            )
        } else {
            continuation.resume(Unit)
        }
    }

    override fun onZoomAuthIdentityExpired() {
        // The same guard applies here, so a later event after a result is ignored.
        if (!continuation.isActive) {
            return
        }

        continuation.resumeWithException(
            IllegalArgumentException(
                "Zoom jwt token is expired, please generate a new jwt token"
            )
        )
    }
}
