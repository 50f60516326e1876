package com.syrefen.chats.ui.chats

import com.syrefen.chats.data.ChatUsersDao
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ChatUsersDao] from the component's own scope if it has one, else from the root scope.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.getChatUsersDao(qualifier: Qualifier?, parameters: ParametersDefinition?): ChatUsersDao {
    // The branch picks the component's own scope when it has one, else the root scope; arguments
    // are forwarded unchanged.
    return if (this is KoinScopeComponent) {
        scope.get<ChatUsersDao>(ChatUsersDao::class, qualifier, parameters)
    } else {
        val koin = getKoin()
        koin.scopeRegistry.rootScope.get<ChatUsersDao>(ChatUsersDao::class, qualifier, parameters)
    }
}
