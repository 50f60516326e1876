/*
 * Backs the image viewer for one URL. It prefetches the image, saves it to the gallery or fetches
 * share data through an ImageRepository injected by Koin, and each call runs on the IO dispatcher.
 */
package com.syrefen.imageviewer

import android.content.Context
import com.syrefen.picasso.ImageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ImageViewerModel(

    private val context: Context,
    override val imageUrl: String,
    private val saveEnabled: Boolean,
    private val fileNameValue: String?

) : ImageViewerModelContract, KoinComponent {

    private val loader: ImageRepository by inject()

    /**
     * Built from the package name: com.example gives com.example.imageviewer.
     */
    private val cacheName = "${context.packageName}.imageviewer"

    /**
     * Returns cacheName, not fileNameValue; fileNameValue only reaches the gallery and share fetches.
     */
    override fun getFileName() = cacheName

    override fun isSaveAllowed() = saveEnabled

    override suspend fun loadImage() {
        withContext(Dispatchers.IO) {
            loader.prefetch(imageUrl)
        }
    }

    override suspend fun saveImage() {
        withContext(Dispatchers.IO) {
            // A null fileNameValue is passed as an empty string.
            loader.fetchToGallery(context, imageUrl, fileNameValue.orEmpty())
        }
    }

    /**
     * Returns whatever fetchImageData returns, computed on the IO dispatcher.
     */
    override suspend fun fetchShareData() = withContext(Dispatchers.IO) {
        loader.fetchImageData(context, imageUrl, fileNameValue.orEmpty())
    }

}
