/*
 * Decides whether a zip archive must be downloaded by comparing an MD5 of the local copy, or of
 * the bundled asset under archivesPath when no local file exists, with a checksum read from the
 * server's headers. deleteContent and observeUnpackProgress make the same decision: a stale local
 * file causes a download to the next version's path, while a missing local file causes a download
 * to the current path only if the asset is also missing or stale. unpack extracts the archive
 * stream and calls deleteOldVersions. All file and network work runs on Dispatchers.IO.
 */
package com.syrefen.app

import android.content.Context
import com.syrefen.api.FileApi
import com.syrefen.extractZip
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.decodeHex
import okio.HashingSink
import okio.Source
import okio.blackholeSink
import okio.buffer
import okio.source

internal class DefaultZipContentLoader(
    private val context: Context,
    private val api: FileApi,
    private val archivesPath: String
) : ZipRepository {

    override suspend fun deleteContent(eventId: Long, url: String) {
        withContext(Dispatchers.IO) {
            val zip = ZipFile.fromUrl(context, eventId, url)
            val currentFile = zip.file(context)
            if (currentFile.exists()) {
                // The existing file is left in place, and the newer archive is written beside it
                // under the next version's path.
                if (isOutdated(source = currentFile.source(), url = url)) {
                    val nextFile = zip.nextVersion().file(context)
                    api.downloadFile(url, nextFile.absolutePath)
                }
            } else {
                if (isOutdated(source = openAsset(zip), url = url)) {
                    api.downloadFile(url, currentFile.absolutePath)
                }
            }
        }
    }

    override fun observeUnpackProgress(eventId: Long, url: String): Flow<Float> {
        return flow {
            val zip = ZipFile.fromUrl(context, eventId, url)
            val currentFile = zip.file(context)
            if (currentFile.exists()) {
                if (isOutdated(source = currentFile.source(), url = url)) {
                    // Any error in the progress flow is turned into a final 1f, so collectors see
                    // completion instead of an exception.
                    emitAll(
                        api.trackDownloadProgress(url, zip.nextVersion().file(context).absolutePath)
                            .catch { emit(1f) }
                    )
                } else {
                    // An up-to-date archive reports finished progress at once, as a single 1f.
                    emit(1f)
                }
            } else {
                if (isOutdated(source = openAsset(zip), url = url)) {
                    emitAll(
                        api.trackDownloadProgress(url, currentFile.absolutePath)
                            .catch { emit(1f) }
                    )
                } else {
                    emit(1f)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun unpack(zip: ZipFile, destination: File, index: File) {
        withContext(Dispatchers.IO) {
            // Extraction runs again only if either the destination or the index is missing. Old
            // versions are deleted in both branches.
            if (!destination.exists() || !index.exists()) {
                zip.openArchiveStream(context, archivesPath).extractZip(destination)
                zip.deleteOldVersions(context)
            } else {
                zip.deleteOldVersions(context)
            }
        }
    }

    // A missing local archive is always outdated; without a remote checksum it is never outdated.
    private suspend fun isOutdated(source: Source?, url: String): Boolean {
        if (source == null) {
            return true
        }
        // When the server gives no usable checksum, the source is closed here because the hashing
        // below never takes ownership of it.
        val checksum = getChecksum(url) ?: run {
            source.close()
            return false
        }
        // The whole source is read through an MD5 hashing sink into a blackhole, so only the
        // digest is kept. Closing the buffer also closes the source.
        val sourceMd5 = HashingSink.md5(blackholeSink()).use { sink ->
            source.buffer().use {
                it.readAll(sink)
            }
            sink.hash
        }
        return checksum != sourceMd5
    }

    // The checksum comes from the first Content-MD5 (base64) or eTag (hex) header found.
    private suspend fun getChecksum(url: String): ByteString? {
        try {
            val headers = api.getAttachmentUrls(url)
            for ((key, values) in headers) {
                if (key.equals("Content-MD5", ignoreCase = true)) {
                    return values.firstOrNull()?.decodeBase64()
                }
                if (key.equals("eTag", ignoreCase = true)) {
                    return values.firstOrNull()?.trim('"')?.decodeHex()
                }
            }
            return null
        } catch (e: Throwable) {
            // Coroutine cancellation is rethrown so it still propagates. Any other failure yields
            // null, which isOutdated treats as not outdated.
            if (e is CancellationException) {
                throw e
            } else {
                return null
            }
        }
    }

    /**
     * A missing asset becomes null, which isOutdated counts as outdated, so a download follows.
     */
    private fun openAsset(zip: ZipFile) = try {
        context.assets.open("$archivesPath/${zip.name}").source()
    } catch (e: FileNotFoundException) {
        null
    }

}
