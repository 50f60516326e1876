package com.syrefen.chats.ui.chats

import com.syrefen.chats.data.ChatAttachmentsDao
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ChatAttachmentsDao] from the component's own scope if it has one, else from the root scope.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.getChatAttachmentsDao(qualifier: Qualifier?, parameters: ParametersDefinition?): ChatAttachmentsDao {
    // Scoped components use their own scope, plain components the root scope. Qualifier and
    // parameters are passed through exactly as given.
    return if (this is KoinScopeComponent) {
        scope.get<ChatAttachmentsDao>(ChatAttachmentsDao::class, qualifier, parameters)
    } else {
        val koin = getKoin()
        koin.scopeRegistry.rootScope.get<ChatAttachmentsDao>(ChatAttachmentsDao::class, qualifier, parameters)
    }
}
