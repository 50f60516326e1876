/*
 * Navigation operations that auth screens call for welcome, info, registration and close.
 */
package com.syrefen.auth.common

import com.syrefen.auth.welcome.WelcomeRegistrationKey

interface AuthRouter {

    fun showWelcome()

    fun showInfo(showBackToWelcome: Boolean)

    fun close()

    fun showRegistration(options: WelcomeRegistrationKey.LoginIdentifier)
}
