package com.syrefen.chats.ui.chats

import com.syrefen.chats.data.ChatMessagesDao
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ChatMessagesDao] from the component's own scope if it has one, else from the root scope.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.getChatMessagesDao(qualifier: Qualifier?, parameters: ParametersDefinition?): ChatMessagesDao {
    // A KoinScopeComponent resolves from its own scope, any other from the root; Koin throws when
    // nothing matches the qualifier.
    return if (this is KoinScopeComponent) {
        scope.get<ChatMessagesDao>(ChatMessagesDao::class, qualifier, parameters)
    } else {
        val koin = getKoin()
        koin.scopeRegistry.rootScope.get<ChatMessagesDao>(ChatMessagesDao::class, qualifier, parameters)
    }
}
