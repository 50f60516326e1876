/*
 * Suspends until an OkHttp call finishes, then converts its response with r. Cancelling the
 * coroutine cancels the enqueued call, and whatever r returns or throws resumes the caller.
 */
package com.syrefen.api.common

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resumeWithException

internal suspend fun <T> Call.awaitResponse(r: (response: Response) -> T) =
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation {
            cancel()
        }

        enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (!cont.isCancelled) {
                    cont.resumeWithException(e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (!cont.isCancelled) {
                    val result = runCatching { r(response) }
                    // Checked again because the coroutine may be cancelled while r runs.
                    if (!cont.isCancelled) cont.resumeWith(result)
                } else {
                    // No one will read this response, so it is closed here; on the other paths,
                    // closing it is left to r.
                    response.close()
                }
            }
        })
    }
