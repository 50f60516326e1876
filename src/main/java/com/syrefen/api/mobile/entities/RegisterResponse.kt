/*
 * Models a registration reply as success with an attendee id, premoderation, or an unrecognized
 * status.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(RegisterResponseDeserializer::class)
sealed interface RegisterResponse {

    data class Success(val attendeeId: Long) : RegisterResponse

    object Premoderation : RegisterResponse

    object Unknown : RegisterResponse
}
