/*
 * Represents the answer to a PIN request: a success carrying a contact, or one of several
 * data-free outcomes, with Unknown for unrecognised statuses.
 */
package com.syrefen.api.mobile.entities

import java.io.Serializable
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(AuthPinResponseDeserializer::class)
sealed interface AuthPinResponse : Serializable {
    data class Success(val contact: AuthProfile.Contact) : AuthPinResponse
    object Premoderation : AuthPinResponse
    object Blocked : AuthPinResponse
    object Deleted : AuthPinResponse
    object NoContact : AuthPinResponse
    object Unknown : AuthPinResponse
}
