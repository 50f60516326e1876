/*
 * View operations the presenter calls while checking permission and loading.
 */
package com.syrefen.react

internal interface ReactScreen {
    fun requestOverlayPermission()

    fun showApp(reactApp: ReactApp)

    fun showLoading()

    fun hideLoading()

    fun hideChrome()

    fun showChrome()
}
