package com.syrefen.api.mobile.entities

import qg.b_2

/**
 * Unknown covers a missing status and any status other than success or blocked.
 */
@b_2(AuthConfirmationResponseDeserializer::class)
interface AuthConfirmationResponse {

    object Unknown : AuthConfirmationResponse

    object Success : AuthConfirmationResponse
    object Blocked : AuthConfirmationResponse
}
