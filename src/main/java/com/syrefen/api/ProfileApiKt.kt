/*
 * Streams an OkHttp response body into a file as a suspend call, creating parent folders and
 * removing the file when writing fails.
 */
package com.syrefen.api

import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

internal suspend fun ResponseBody.saveToFile(file: File) = suspendCancellableCoroutine<Unit> { cont ->
    try {
        file.parentFile?.mkdirs()
        file.takeIf(File::exists)?.delete()
        val sink = file.sink().buffer()
        // On cancellation close the sink; drop the partial file if closing fails
        cont.invokeOnCancellation {
            try {
                sink.close()
            } catch (e: Throwable) {
                file.delete()
            }
        }
        // The write blocks inside the coroutine block, and resume comes only after the sink is
        // closed.
        sink.use { it.writeAll(source()) }
        cont.resume(Unit)
    } catch (e: Throwable) {
        // A failed write removes the partial file, then rethrows the error.
        file.delete()
        throw e
    }
}
