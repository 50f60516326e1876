/*
 * Represents an authentication result: a success carrying an attendee id and a Token, a list of
 * valid email domains, or one of several data-free outcomes, built by AuthResponseDeserializer.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(AuthResponseDeserializer::class)
sealed interface AuthResponse {
    data class Success(val attendeeId: Long, val token: Token) : AuthResponse
    object Blocked : AuthResponse
    object Premoderation : AuthResponse
    object CaptchaRequired : AuthResponse
    data class InvalidEmailDomain(val validEmailDomains: List<String>) : AuthResponse
    object Unknown : AuthResponse
}
