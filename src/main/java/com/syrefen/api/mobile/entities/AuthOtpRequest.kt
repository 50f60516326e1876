package com.syrefen.api.mobile.entities

import com.google.gson.annotations.JsonAdapter

/**
 * Where the one-time passcode is sent. The serializer writes only the chosen variant's own field.
 */
@JsonAdapter(AuthOtpRequestSerializer::class)
sealed interface AuthOtpRequest {
    data class Phone(val phone: String) : AuthOtpRequest

    data class Email(val email: String) : AuthOtpRequest
}
