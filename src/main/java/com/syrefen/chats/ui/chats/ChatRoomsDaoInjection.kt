package com.syrefen.chats.ui.chats

import com.syrefen.chats.data.ChatRoomsDao
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ChatRoomsDao] from the component's own scope if it has one, else from the root scope.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.getChatRoomsDao(qualifier: Qualifier?, parameters: ParametersDefinition?): ChatRoomsDao {
    // Scoped components resolve in their own scope and others in the root scope; qualifier and
    // parameters pass through unchanged.
    return if (this is KoinScopeComponent) {
        scope.get<ChatRoomsDao>(ChatRoomsDao::class, qualifier, parameters)
    } else {
        val koin = getKoin()
        koin.scopeRegistry.rootScope.get<ChatRoomsDao>(ChatRoomsDao::class, qualifier, parameters)
    }
}
