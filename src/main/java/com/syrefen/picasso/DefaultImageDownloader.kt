/*
 * Loads images either from bundled assets or over HTTP through an OkHttp-based downloader, for
 * decoding, prefetching, saving to the gallery or cache, or raw streaming. Each public entry point
 * first parses the URL into a Uri and asks AssetImageHandler whether it names an asset. Asset URLs
 * are read locally; all other URLs go through picasso and, except in openStream, through
 * awaitResponse. Decoding always passes through decodeBitmap. Gallery and cache saves share
 * fetchImage, which hands back an open body stream that the caller must close.
 */
package com.syrefen.picasso

import android.content.ContentValues
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.net.toUri
import com.syrefen.api.common.awaitResponse
import com.syrefen.api.exception.ApiException
import com.syrefen.api.exception.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import okhttp3.Request
import okio.blackholeSink
import okio.buffer

/**
 * Download file via OK http and store inside cache directory, additionally supports assets via [AssetImageHandler]
 *
 * [ImageRepository] fetch images
 * @param picasso Okhttp downloader
 * @param assets Android assets manager
 * @param assetsPath Image assets path prefix
 */
class DefaultImageDownloader(
    private val picasso: OkHttpDownloader,
    private val assets: AssetManager,
    private val assetsPath: String
) : ImageRepository {

    /**
     * Built once from the same manager and prefix. Its assetExists answer picks the branch in
     * every public method.
     */
    private val assetResolver = AssetImageHandler(assets, assetsPath)

    /**
     * Runs on Dispatchers.IO because opening assets and decoding both block. A non-2xx response
     * becomes an ApiException carrying the server's code and message. A successful response with
     * no body is reported as 500 "Missing body".
     */
    override suspend fun getBitmap(url: String, options: BitmapFactory.Options?): Bitmap {
        return withContext(Dispatchers.IO) {
            val uri = url.toUri()
            when {
                assetResolver.assetExists(uri) -> {
                    val image = assets.openAssetImage(assetsPath, url)
                    decodeBitmap(image, options)
                }
                else -> {
                    val call = picasso.createCall(url)
                    call.awaitResponse { response ->
                        if (response.isSuccessful) {
                            // decodeBitmap closes the body stream once decoding ends. A null body
                            // falls through to the 500 error.
                            response.body?.byteStream()?.let { decodeBitmap(it, options) }
                                ?: throw ApiException(HttpURLConnection.HTTP_INTERNAL_ERROR, "Missing body")
                        } else {
                            throw ApiException(response.code, response.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Assets are skipped. For network URLs the whole body is read and thrown away, so the transfer
     * runs to completion without keeping any bytes. An IOException from the call or from the drain
     * is rethrown as NetworkException.
     */
    override suspend fun prefetch(url: String) {
        withContext(Dispatchers.IO) {
            val uri = url.toUri()
            when {
                assetResolver.assetExists(uri) -> Unit
                else -> {
                    try {
                        picasso.createCall(url).awaitResponse { response ->
                            if (response.isSuccessful) {
                                response.body?.source()?.use { it.readAll(blackholeSink()) }
                                    ?: throw ApiException(HttpURLConnection.HTTP_INTERNAL_ERROR, "Missing body")
                            } else {
                                throw ApiException(response.code, response.message)
                            }
                        }
                    } catch (error: IOException) {
                        throw NetworkException(error)
                    }
                }
            }
        }
    }

    override suspend fun fetchToGallery(applicationContext: Context, url: String, fileName: String?) {
        // Asset URLs make fetchImage return null, so nothing is saved for them and the call
        // returns without error.
        val (image, outputName, format) = fetchImage(url) ?: return

        // On Android 10 and later the image goes through MediaStore. On older versions it is
        // written straight into the public Pictures directory and then scanned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, outputName)
                put(MediaStore.Images.Media.TITLE, outputName)
                put(MediaStore.Images.Media.MIME_TYPE, format)
                // A pending row stays hidden from other apps until the flag is cleared after the
                // copy.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }

            val imagesUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            val resolver = applicationContext.contentResolver
            // If the insert or the stream open fails, the download stream is closed before
            // rethrowing, because the use block below is never reached.
            val (outputUri, outputStream) = try {
                val insertedUri = resolver.insert(imagesUri, contentValues) ?: throw IllegalStateException("Unable to insert values to MediaStore")
                insertedUri to (resolver.openOutputStream(insertedUri) ?: throw IllegalStateException("Unable to open an output stream for writing an image"))
            } catch (error: Exception) {
                image.close()
                throw error
            }

            // Both streams are closed even if the copy throws. In that case the update below is
            // skipped and the row stays pending.
            outputStream.buffered().use { out -> image.use { it.copyTo(out) } }

            // Clearing the values means only IS_PENDING is sent in the update.
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(outputUri, contentValues, null, null)
        } else {
            val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            imagesDir.mkdirs()

            // A file with the same name is overwritten, since the output stream truncates it.
            val file = File(imagesDir, outputName)
            image.use { file.outputStream().buffered().use { out -> it.copyTo(out) } }
            // The mime type is passed with the path so the media scanner indexes the new file. The
            // null callback means no completion notice is delivered.
            MediaScannerConnection.scanFile(applicationContext, arrayOf(file.absolutePath), arrayOf(format), null)
        }
    }

    /**
     * Copies the download into cacheDir under the derived name and returns the file with its mime
     * type, or returns null for asset URLs. It runs on the caller's dispatcher.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun fetchImageData(applicationContext: Context, url: String, fileName: String?): ImageRepository.ImageData? {
        val (image, outputName, format) = fetchImage(url) ?: return null
        val file = File(applicationContext.cacheDir, outputName)
        image.use { file.outputStream().buffered().use { out -> it.copyTo(out) } }
        return ImageRepository.ImageData(file, format)
    }

    /**
     * Not a suspend function: the network branch calls picasso.load directly on the calling
     * thread. The caller owns the returned stream and must close it.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(ApiException::class)
    override fun openStream(url: String): InputStream {
        val uri = url.toUri()
        return when {
            assetResolver.assetExists(uri) -> assetResolver.openSource(uri).buffer().inputStream()
            else -> {
                val request = Request.Builder().url(url).build()
                picasso.load(request).body?.byteStream() ?: throw ApiException(HttpURLConnection.HTTP_INTERNAL_ERROR, "Missing body")
            }
        }
    }

    /**
     * Returns the body stream, a file name and a mime type, or null for asset URLs.
     */
    private suspend fun fetchImage(url: String): Triple<InputStream, String, String>? {
        val uri = url.toUri()
        return when {
            assetResolver.assetExists(uri) -> {
                return null
            }
            else -> {
                val call = picasso.createCall(url)
                call.awaitResponse { response ->
                    if (response.isSuccessful) {
                        val body = response.body
                        if (body != null) {
                            var image: InputStream = body.byteStream()

                            // The header must equal one of these values exactly. A value such as
                            // "image/png; charset=x" goes to sniffing. A missing header is taken
                            // as image/jpeg with no sniffing.
                            val format = arrayOf(
                                "image/jpeg",
                                "image/jpg",
                                "image/png"
                            )
                            var contentType = response.headers
                                .get("Content-Type")
                                ?: format.first()

                            // Unknown content type: sniff the real mime type from the image header, then rewind
                            if (contentType !in format) {
                                val safeStream = SafeInputStream(image)
                                val resetStream = MarkableInputStream(safeStream)
                                image = resetStream
                                resetStream.setCapturing(false)
                                // The stream is marked with a 1024-byte limit and rewound after
                                // the probe, so the stream returned later starts again at the
                                // image's first byte.
                                val mark = resetStream.markPosition(1024)
                                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                                // inJustDecodeBounds reads only the header to fill outMimeType,
                                // without allocating pixels.
                                BitmapFactory.decodeStream(resetStream, null, options)
                                safeStream.error?.let { throw it }
                                resetStream.reset(mark)
                                resetStream.setCapturing(true)
                                // If BitmapFactory does not recognize the format, outMimeType
                                // stays null and the download is refused.
                                contentType = options.outMimeType ?: throw UnsupportedOperationException("Unsupported content type: $contentType")
                            }

                            val fileName = url.toUri().lastPathSegment
                                ?.substringAfterLast('/')
                                ?.substringAfterLast('\\')
                                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                                ?: System.currentTimeMillis().toString()
                            val filename = when {
                                // The check is case-sensitive. "PHOTO.JPG" served as image/jpeg
                                // becomes "PHOTO.JPG.jpeg", while "photo" with a sniffed
                                // image/webp becomes "photo.webp".
                                fileName.endsWith(".jpeg") || fileName.endsWith(".jpg") || fileName.endsWith(".png") -> fileName
                                else -> {
                                    // contentType always contains a slash at this point: it is
                                    // either one of the listed types or a mime type produced by
                                    // BitmapFactory.
                                    val ext = contentType.split("/")[1]
                                    "$fileName.$ext"
                                }
                            }
                            return@awaitResponse Triple(image, filename, contentType)
                        } else {
                            throw ApiException(HttpURLConnection.HTTP_INTERNAL_ERROR, "Missing body")
                        }
                    } else {
                        throw ApiException(response.code, response.message)
                    }
                }
            }
        }
    }

    /**
     * A null options argument means a default decode. The stream is closed on every path. A read
     * error recorded by SafeInputStream is rethrown instead of surfacing as a null bitmap. A null
     * result with no recorded error becomes an IllegalArgumentException.
     */
    private fun decodeBitmap(image: InputStream, options: BitmapFactory.Options?): Bitmap {
        SafeInputStream(image).use { safeStream ->
            val bitmap = BitmapFactory.decodeStream(safeStream, null, options)
            safeStream.error?.let { throw it }
            return bitmap ?: throw IllegalArgumentException("Bitmap may not be null")
        }
    }
}
