package com.syrefen.api.mobile.entities

import com.syrefen.api.common.findPrimitive
import java.lang.reflect.Type
import pg.h_2
import pg.i_2
import pg.j_2

private class AuthConfirmationResponseDeserializer : i_2<AuthConfirmationResponse> {
    /**
     * A null input, or one that fails the takeIf check, gives null rather than Unknown.
     */
    override fun deserialize(
        json: j_2?,
        typeOfT: Type,
        context: h_2
    ): AuthConfirmationResponse? = json
        ?.takeIf { it.y() }
        ?.q()
        ?.run {
            findPrimitive("status")
                ?.u()
                .let {
                    // A missing status reaches this when as null and falls to Unknown.
                    when (it) {
                        "success" -> AuthConfirmationResponse.Success
                        "blocked" -> AuthConfirmationResponse.Blocked
                        else -> AuthConfirmationResponse.Unknown
                    }
                }
        }
}
