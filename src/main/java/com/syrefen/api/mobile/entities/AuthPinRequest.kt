/*
 * Names whom a PIN is requested for, either by a login string or by a numeric attendee id.
 */
package com.syrefen.api.mobile.entities

import java.io.Serializable
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(AuthPinRequestSerializer::class)
sealed interface AuthPinRequest : Serializable {
    data class Login(val login: String) : AuthPinRequest
    data class AttendeeId(private val attendeeId: Long) : AuthPinRequest
}
