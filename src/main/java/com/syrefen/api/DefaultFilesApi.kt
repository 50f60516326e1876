/*
 * Moves files over the shared OkHttp client: a multipart upload, a HEAD request for headers, a
 * plain download and a download that reports progress as a Flow. Each method builds a request,
 * hands the call to awaitResponse with a handler, and turns an unsuccessful status or a missing
 * body into ApiException. Both download paths delete any existing file first and remove a partial
 * file if copying fails.
 */
package com.syrefen.api

import com.syrefen.api.common.awaitResponse
import com.syrefen.api.common.runApi
import com.syrefen.api.exception.ApiException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okio.Buffer
import okio.buffer
import okio.sink
import java.io.File

internal class DefaultFilesApi(
    private val okHttp: OkHttpClient
) : FileApi {

    override suspend fun uploadFile(url: String, file: File): String = run {
        // The file goes out as one form part named "image" and is labelled image/png whatever its
        // real type.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "image", file.name,
                file.asRequestBody("image/png".toMediaTypeOrNull())
            )
            .build()
        val request = Request.Builder()
            .post(requestBody)
            .url(url)
            .build()
        okHttp.newCall(request).awaitResponse { response ->
            if (!response.isSuccessful) throw ApiException(response.code, response.message)

            val body = response.body ?: throw ApiException(500, "Server returns empty body")

            return@awaitResponse body.string()
        }
    }

    /**
     * HEAD fetches only headers, and the result maps each header name to all of its values.
     */
    override suspend fun getAttachmentUrls(path: String): Map<String, List<String>> = runApi {
        val request = Request.Builder()
            .head()
            .url(path)
            .build()
        okHttp.newCall(request).awaitResponse { response ->
            if (!response.isSuccessful) throw ApiException(response.code, response.message)
            return@awaitResponse response.headers.toMultimap()
        }
    }

    override suspend fun downloadFile(url: String, localPath: String): File {
        val request = run { Request.Builder().get().url(url) }.build()
        return okHttp.newCall(request).awaitResponse { response ->
            if (!response.isSuccessful) throw ApiException(response.code, response.message)
            val responseBody = response.body ?: throw ApiException(500, "Missing body")
            val file = File(localPath)
            if (file.exists()) file.delete()
            try {
                file.sink().buffer().use { it.writeAll(responseBody.source()) }
            } catch (cause: Throwable) {
                // Any failure during the copy, such as an I/O error mid-stream, removes the
                // partial file before the error propagates.
                file.delete()
                throw cause
            }
            return@awaitResponse file
        }
    }

    override fun trackDownloadProgress(
        remotePath: String,
        localPath: String
    ): Flow<Float> = callbackFlow {
        val request = run { Request.Builder().get().url(remotePath) }.build()
        val call = okHttp.newCall(request)
        // The copy runs in a child job so that awaitClose below can cancel it when the collector
        // stops.
        val job = launch {
            call.awaitResponse { response ->
                ensureActive()
                if (!response.isSuccessful) throw ApiException(response.code, response.message)
                val body = response.body ?: throw ApiException(500, "Server returns empty body")
                val file = File(localPath)
                if (file.exists()) file.delete()
                // Emitting 0 first and 1 after the copy means a successful download reports both
                // ends even when its length is unknown.
                trySend(0.0f)
                val fileSink = file.sink().buffer()
                // contentLength is -1 when no length is known, so totalBytes is negative and only
                // 0 and 1 are emitted.
                val totalBytes = body.contentLength().toFloat()
                val source = body.source()
                try {
                    val buffer = Buffer()
                    var downloadedBytes = 0L
                    source.use {
                        fileSink.use {
                            // Copy in 8 KiB reads, reporting progress after each one
                            while (source.read(buffer, 8192L) != -1L) {
                                // Only bytes Okio can flush at once, in complete segments, are
                                // written here, and a partial tail waits in the buffer. With 20000
                                // bytes in total, a first 8192-byte pass sends 8192 / 20000 =
                                // 0.4096.
                                val bytes = buffer.completeSegmentByteCount()
                                if (bytes > 0L) {
                                    downloadedBytes += bytes
                                    fileSink.write(buffer, bytes)
                                }
                                // This check lets cancellation stop the copy between reads, and
                                // the resulting exception reaches the catch, which deletes the
                                // partial file.
                                ensureActive()
                                if (totalBytes > 0) trySend(downloadedBytes / totalBytes)
                            }
                            // Bytes still in a partial segment after the last read are written
                            // here so the file is complete.
                            if (buffer.size > 0L) {
                                downloadedBytes += buffer.size
                                fileSink.write(buffer, buffer.size)
                            }
                            if (totalBytes > 0) trySend(downloadedBytes / totalBytes)
                        }
                    }
                    ensureActive()
                    trySend(1.0f)
                    // Closing the channel ends the flow normally for the collector.
                    close()
                } catch (cause: Throwable) {
                    file.delete()
                    throw cause
                }
            }
        }
        awaitClose { job.cancel() }
    }

}
