/*
 * Declares the one UI request the presenter makes of the splash view.
 */
package com.syrefen.ui.splash

interface SplashScreen {

    fun showSecurityAlert(completion: () -> Unit)
}
