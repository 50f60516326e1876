package com.syrefen.chats.ui.chats

import com.syrefen.events.EventLocalesStore
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [EventLocalesStore] from the component's own scope if it has one, else from the root scope.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.getEventLocalesStore(qualifier: Qualifier?, parameters: ParametersDefinition?): EventLocalesStore {
    // The check runs on every call; a KoinScopeComponent uses its own scope, anything else the
    // root scope, with arguments passed unchanged.
    return if (this is KoinScopeComponent) {
        scope.get<EventLocalesStore>(EventLocalesStore::class, qualifier, parameters)
    } else {
        val koin = getKoin()
        koin.scopeRegistry.rootScope.get<EventLocalesStore>(EventLocalesStore::class, qualifier, parameters)
    }
}
