package com.syrefen.auth.welcome

/**
 * Where the welcome screen leads: the profile editor, or back out of the welcome screens.
 */
interface WelcomeRouter {

    fun openEditProfile()

    fun close()
}
