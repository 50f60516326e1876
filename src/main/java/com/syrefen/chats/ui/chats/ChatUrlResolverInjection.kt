package com.syrefen.chats.ui.chats

import com.syrefen.chats.service.ChatUrlResolver
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ChatUrlResolver] from the component's own scope if it has one, else from the root scope.
 */
@OptIn(KoinInternalApi::class)
internal fun KoinComponent.getChatUrlResolver(qualifier: Qualifier?, parameters: ParametersDefinition?): ChatUrlResolver {
    // Scoped components resolve through their own scope and others through the root scope,
    // forwarding qualifier and parameters unchanged.
    return if (this is KoinScopeComponent) {
        scope.get<ChatUrlResolver>(ChatUrlResolver::class, qualifier, parameters)
    } else {
        val koin = getKoin()
        koin.scopeRegistry.rootScope.get<ChatUrlResolver>(ChatUrlResolver::class, qualifier, parameters)
    }
}
