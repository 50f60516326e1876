/*
 * Declares the three destinations the splash presenter can route to.
 */
package com.syrefen.ui.splash

interface SplashNavigator {

    fun openMenu()

    fun openEvents()

    fun openPolicy()
}
