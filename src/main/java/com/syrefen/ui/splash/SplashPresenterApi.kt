/*
 * Lets the view attach itself to its presenter and detach again.
 */
package com.syrefen.ui.splash

interface SplashPresenterApi {

    fun bind(view: SplashScreen)

    fun unbind()
}
