/*
 * Lists the credentials a client can send to authenticate: a PIN with an optional captcha, login
 * and password, a social token, or a quickstart token.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(AuthRequestSerializer::class)
sealed interface AuthRequest {
    data class Pin(private val pin: String, val captcha: Captcha?) : AuthRequest
    data class Login(private val login: String, private val password: String) : AuthRequest
    data class Social(
        private val type: String,
        private val token: String,
        private val userId: String,
        private val platform: Platform,
        private val firstName: String? = null,
        private val lastName: String? = null,
        private val email: String? = null
    ) : AuthRequest
    /**
     * AuthRequestSerializer returns null for this case, so its token is not written by that
     * serializer.
     */
    data class Quickstart(val token: String) : AuthRequest
}
