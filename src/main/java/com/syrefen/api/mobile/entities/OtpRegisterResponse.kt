/*
 * Models registration outcomes as a sealed set; OtpRegisterResponseDeserializer builds each value
 * from JSON.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(OtpRegisterResponseDeserializer::class)
sealed interface OtpRegisterResponse {
    /**
     * Only Success carries data: the attendee id and a token.
     */
    data class Success(val attendeeId: Long, val token: String) : OtpRegisterResponse
    object Premoderation : OtpRegisterResponse
    object InvalidToken : OtpRegisterResponse
    object TokenExpired : OtpRegisterResponse
    object Unknown : OtpRegisterResponse
}
