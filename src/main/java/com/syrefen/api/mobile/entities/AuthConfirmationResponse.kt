/*
 * Result of an authentication confirmation. None of the three variants carries data, and
 * AuthConfirmationResponseDeserializer chooses which one applies.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(AuthConfirmationResponseDeserializer::class)
interface AuthConfirmationResponse {

    object Unknown : AuthConfirmationResponse

    object Success : AuthConfirmationResponse
    object Blocked : AuthConfirmationResponse
}
