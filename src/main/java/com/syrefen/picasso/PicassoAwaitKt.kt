/*
 * Bridges Picasso's callback-based fetch to coroutines: await suspends until the image is fetched,
 * then returns or throws the loading error.
 */
package com.syrefen.picasso

import com.squareup.picasso.Callback
import com.squareup.picasso.RequestCreator
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun RequestCreator.await(): Unit = suspendCoroutine { continuation ->
    fetch(object : Callback {

        override fun onSuccess() {
            // A repeated callback makes resume throw IllegalStateException; it is swallowed, so
            // only the first outcome counts.
            try {
                continuation.resume(Unit)
            } catch (ignored: IllegalStateException) {
                // The continuation was already resumed.
            }
        }

        override fun onError(exception: Exception) {
            try {
                continuation.resumeWithException(exception)
            } catch (ignored: IllegalStateException) {
                // The continuation was already resumed.
            }
        }
    })
}

/**
 * Adds the no-op RequiredTransformation to this request.
 */
fun RequestCreator.withRequiredTransformation(): RequestCreator = transform(RequiredTransformation)
