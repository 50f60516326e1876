package com.syrefen.chats.ui.chats

import com.syrefen.chats.ui.ChatSettingsUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ChatSettingsUseCase] from the component's own scope if it has one, else from the root scope.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.getChatSettingsUseCase(qualifier: Qualifier?, parameters: ParametersDefinition?): ChatSettingsUseCase {
    // A KoinScopeComponent uses its own scope; any other component uses the root scope. Both paths
    // forward qualifier and parameters unchanged.
    return if (this is KoinScopeComponent) {
        scope.get<ChatSettingsUseCase>(ChatSettingsUseCase::class, qualifier, parameters)
    } else {
        val koin = getKoin()
        koin.scopeRegistry.rootScope.get<ChatSettingsUseCase>(ChatSettingsUseCase::class, qualifier, parameters)
    }
}
