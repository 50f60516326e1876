/*
 * Enumerates the authentication methods as nine named constants.
 */
package com.syrefen.auth

enum class AuthMethod {
    ID,
    PHONE,
    EMAIL,
    LOGIN_PASSWORD,
    USER_FOUND,
    USER_FOUND_WITH_PHONE,
    USER_FOUND_WITH_EMAIL,
    QUICKSTART,
    SOCIAL_SERVICE
}
