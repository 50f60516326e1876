/*
 * Lists the events a viewer presenter receives: view lifecycle, load outcome, retry, pause,
 * sharing and permission results.
 */
package com.syrefen.imageviewer

internal interface ImageViewerContract {
    fun attachView(view: ImageViewerView)
    fun onShareButtonClicked()
    fun detachView()
    fun onRetry()
    fun onLoadError(throwable: Throwable)
    fun onPause()
    fun onPhotoLoaded()
    fun onStoragePermissionGranted()
    fun onPermissionDenied()
}
