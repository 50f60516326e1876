/*
 * Resolves an AppStateController from Koin each time it is invoked, acting as a zero-arity
 * function object for lazy injection.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.app.AppStateController
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
public class ChatMessagesModelInjectAppState(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<AppStateController>(0), () -> AppStateController {

    override fun invoke(): AppStateController {
        // A scoped component resolves from its own scope; any other component falls back to the
        // root scope, whose registry access needs the internal-API opt-in.
        val scope: Scope =
            if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(AppStateController::class, qualifier, parameters)
    }
}
