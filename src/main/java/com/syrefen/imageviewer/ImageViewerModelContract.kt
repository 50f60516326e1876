/*
 * Supplies the viewer's image URL, file name and save flag, plus suspending load, share-data and
 * save operations.
 */
package com.syrefen.imageviewer

import com.syrefen.picasso.ImageRepository

internal interface ImageViewerModelContract {

    fun isSaveAllowed(): Boolean

    fun getFileName(): String

    val imageUrl: String

    suspend fun loadImage()

    suspend fun fetchShareData(): ImageRepository.ImageData?

    suspend fun saveImage()
}
