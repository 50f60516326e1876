/*
 * Opens the image viewer by setting an ImageViewerKey as the current Flow destination for the
 * given context; a missing title is passed as empty.
 */
package com.syrefen.imageviewer

import android.content.Context
import com.syrefen.UrlNavigator
import flow.Flow

internal class ImageViewerLauncher : UrlNavigator {

    override fun open(
        context: Context,
        imageUrl: String,
        allowSave: Boolean,
        title: String?,
        fileName: String?
    ) {
        Flow.get(context).set(ImageViewerKey(title ?: "", imageUrl, allowSave, fileName))
    }
}
