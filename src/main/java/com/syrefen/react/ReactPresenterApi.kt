/*
 * Presenter contract the React screen view uses to attach, detach and reload.
 */
package com.syrefen.react

internal interface ReactPresenterApi {
    fun attach(view: ReactScreen)

    fun detach()

    fun reload()

    fun retryOrClose()

    val screenName: String
}
