/*
 * Declares the image operations callers use: decoding to a Bitmap, prefetching, saving to the
 * gallery or to a local file with its MIME type, and raw streaming.
 */
package com.syrefen.picasso

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.syrefen.api.exception.ApiException
import java.io.File
import java.io.InputStream

interface ImageRepository {
    suspend fun getBitmap(path: String, options: BitmapFactory.Options?): Bitmap?
    suspend fun prefetch(path: String)
    suspend fun fetchToGallery(context: Context, path: String, folderName: String?)
    suspend fun fetchImageData(context: Context, path: String, folderName: String?): ImageData?

    @Throws(ApiException::class)
    fun openStream(path: String): InputStream

    data class ImageData(val file: File, val mimeType: String)
}
