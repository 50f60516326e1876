/*
 * Names the sign-in failures as a closed set, so a when over them can be exhaustive; only
 * InvalidEmailDomain carries data, the accepted domains.
 */
package com.syrefen.auth.service

sealed class AuthException : Exception() {

    object InvalidCredentials : AuthException()

    object UserBlocked : AuthException()

    object OnModeration : AuthException()

    object AuthNotAllowed : AuthException()

    object CaptchaRequired : AuthException()

    object CaptchaFailed : AuthException()

    object TooManyRequests : AuthException()

    class InvalidEmailDomain(val validDomains: List<String>) : AuthException()
}
