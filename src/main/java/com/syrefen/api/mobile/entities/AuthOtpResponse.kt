package com.syrefen.api.mobile.entities

import qg.b_2
import qg.c_2

/**
 * Unknown covers a missing status and any status not listed in the deserializer.
 */
@b_2(AuthOtpResponseDeserializer::class)
interface AuthOtpResponse {

    object Unknown : AuthOtpResponse

    object UserExists : AuthOtpResponse

    data class Success(
        val verificationToken: String
    ) : AuthOtpResponse

    data class Blocked(
        @field:c_2("blockedForSeconds")
        val timeout: Long
    ) : AuthOtpResponse
}
