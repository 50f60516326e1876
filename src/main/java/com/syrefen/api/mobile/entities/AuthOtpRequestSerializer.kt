package com.syrefen.api.mobile.entities

import java.lang.reflect.Type
import pg.j_2
import pg.o_2
import pg.p_2

private class AuthOtpRequestSerializer : p_2<AuthOtpRequest> {
    /**
     * The when has no else, so every new AuthOtpRequest subtype needs a branch here before this
     * compiles.
     */
    override fun a(
        src: AuthOtpRequest?,
        type: Type,
        context: o_2
    ): j_2? = when (src) {
        is AuthOtpRequest.Phone -> context.a(src, AuthOtpRequest.Phone::class.java)
        is AuthOtpRequest.Email -> context.a(src, AuthOtpRequest.Email::class.java)
        // A null request writes null.
        null -> null
    }
}
