/*
 * Sends the user onward from the OTP screen. Post-auth actions go to a handler built from the auth
 * source and a default router. In the new-user case, Flow is set to the name entry key.
 */
package com.syrefen.auth.enterotp

import android.content.Context
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.DefaultPostAuthRouter
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.common.PostAuthActionHandler
import com.syrefen.auth.entername.AuthOtpEnterNameKey
import flow.Flow

/**
 * Реализация навигации модуля регистрации средствами Flow.
 * @param context Контекст для реализации навигации.
 * @param info Информация о регистрации.
 */
class AuthEnterOtpNavigator(
    private val context: Context,
    private val info: AuthInfo
) : Navigator {

    /**
     * Looked up from the context on every access rather than stored.
     */
    private val flow: Flow
        get() = Flow.get(context)

    private val router = PostAuthActionHandler(
        source = info.source,
        router = DefaultPostAuthRouter(context, info)
    )

    override fun navigateAfterAuth(postAuthAction: PostAuthAction) {
        router(postAuthAction)
    }

    override fun navigateToEnterName(token: String, login: Login) {
        // The name step gets authInfo in REGULAR mode, plus the token and the login.
        flow.set(
            AuthOtpEnterNameKey(
                info.copy(mode = AuthInfo.Mode.REGULAR),
                token,
                login
            )
        )
    }
}
