/*
 * Supplies an AuthService through Koin as a no-argument function, repeating the lookup on every
 * call.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.auth.service.AuthService
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
public class ChatMessagesModelInjectAuthService(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<AuthService>(0), () -> AuthService {

    override fun invoke(): AuthService {
        // Scope components use their own scope, others the root.
        val scope: Scope =
            if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        // Qualifier and parameters pass through unchanged, may be null, and Koin throws when no
        // matching AuthService definition exists in the chosen scope.
        return scope.get(AuthService::class, qualifier, parameters)
    }
}
