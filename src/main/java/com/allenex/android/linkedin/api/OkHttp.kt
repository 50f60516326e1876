/*
 * Adapts OkHttp's callback API to coroutines: await enqueues the call and suspends until one of
 * the callbacks resumes the continuation.
 */
package com.allenex.android.linkedin.api

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

suspend fun Call.await(enableStackTrace: Boolean = true): Response =
    suspendCancellableCoroutine { continuation ->
        // Created up front so a failure still carries the caller's stack trace.
        val stackTrace = if (enableStackTrace) IOException("Exception occurred while awaiting Call.") else null

        // Cancelling the waiting coroutine also cancels the HTTP call.
        continuation.invokeOnCancellation {
            cancel()
        }

        enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // After cancellation the continuation is already finished, so it must not be
                // resumed again.
                if (continuation.isCancelled) return

                stackTrace?.initCause(e)

                continuation.resumeWithException(stackTrace ?: e)
            }

            override fun onResponse(call: Call, response: Response) {
                // Every HTTP status, including errors, resumes normally. Only transport failures
                // go through onFailure.
                continuation.resume(response)
            }
        })
    }
