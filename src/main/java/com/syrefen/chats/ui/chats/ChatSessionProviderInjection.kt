/*
 * Gives any Koin component a one-call lookup of ChatSessionProvider and hands the optional
 * qualifier and parameter definition unchanged to whichever scope answers.
 */
package com.syrefen.chats.ui.chats

import com.syrefen.chats.service.ChatSessionProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ChatSessionProvider] from the component's own scope if it has one, else from the root scope.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.getChatSessionProvider(qualifier: Qualifier?, parameters: ParametersDefinition?): ChatSessionProvider {
    // A component that carries its own scope resolves through that scope rather than the global
    // one.
    return if (this is KoinScopeComponent) {
        scope.get<ChatSessionProvider>(ChatSessionProvider::class, qualifier, parameters)
    } else {
        val koin = getKoin()
        // Reaching the root scope goes through scopeRegistry, which is why the function opts in to
        // KoinInternalApi.
        koin.scopeRegistry.rootScope.get<ChatSessionProvider>(ChatSessionProvider::class, qualifier, parameters)
    }
}
