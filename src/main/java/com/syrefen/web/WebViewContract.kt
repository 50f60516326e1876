/*
 * Lists what a web view offers its caller: loading by uri, url or page string, progress display,
 * fullscreen, timers, history, keyboard and menu or close buttons.
 */
package com.syrefen.web

import android.net.Uri

interface WebViewContract {
    fun setImageContextMenuEnabled(enabled: Boolean)
    fun loadUri(uri: Uri)
    fun loadPage(page: String)
    fun loadUrl(url: String)
    fun showProgress(progress: Float)
    fun enterFullscreen()
    fun exitFullscreen()
    fun refresh()
    fun reload()
    fun showMenuButton()
    fun hideKeyboard()
    fun pauseTimers()
    fun clearHistory()
    fun resumeTimers()
    fun showCloseButton()
}
