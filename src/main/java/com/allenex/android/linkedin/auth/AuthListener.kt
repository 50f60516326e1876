package com.allenex.android.linkedin.auth

/**
 * Receives the outcome of LinkedInSdk.login.
 */
interface AuthListener {

    fun onAuthSuccess(authInfo: AuthInfo)

    fun onAuthCancel()

    fun onAuthError(error: LinkedInError)
}
