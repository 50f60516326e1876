/*
 * The single navigation hook the presenter uses to leave the Google sign-in screen.
 */
package com.syrefen.auth.google

interface GoogleAuthRouter {
    fun openNextScreen()
}
