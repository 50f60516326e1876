/*
 * Presenter side of the web screen: view attach and detach, lifecycle calls, navigation, downloads
 * and the storage permission answer.
 */
package com.syrefen.web

interface WebPresenterContract {

    fun attachView(view: WebViewContract)

    fun detachView()

    fun onViewAppeared()

    fun resume()

    fun onClose()

    fun reload()

    fun openInNewTab(url: String)

    fun downloadFile(url: String)

    fun openMenu()

    fun onStoragePermissionResult(granted: Boolean)
}
