package com.syrefen.web

import android.net.Uri

/**
 * View-side web operations; uri, page and url content each have their own load call.
 */
interface WebViewContract {
    fun setImageContextMenuEnabled(enabled: Boolean)
    fun loadUri(uri: Uri)
    fun loadPage(page: String)
    fun loadUrl(url: String)
    fun setProgress2(progress: Float)
    fun enterFullscreen()
    fun exitFullscreen()
    fun refresh()
    fun reload()
    fun stopLoading()
    fun goBack()
    fun pauseTimers()
    fun clearHistory()
    fun resumeTimers()
    fun hideContextMenu()
}
