package com.syrefen.chats.ui.chats

import com.syrefen.chats.ui.ChatTypesUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ChatTypesUseCase] from the component's own scope if it has one, else from the root scope.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.getChatTypesUseCase(qualifier: Qualifier?, parameters: ParametersDefinition?): ChatTypesUseCase {
    // Scoped components resolve through their own scope, others through the root; Koin throws if
    // no definition matches the qualifier.
    return if (this is KoinScopeComponent) {
        scope.get<ChatTypesUseCase>(ChatTypesUseCase::class, qualifier, parameters)
    } else {
        val koin = getKoin()
        koin.scopeRegistry.rootScope.get<ChatTypesUseCase>(ChatTypesUseCase::class, qualifier, parameters)
    }
}
