package com.syrefen.chats.ui.chats

import com.syrefen.events.EventSettingsStore
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [EventSettingsStore] from the component's own scope if it has one, else from the root scope.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.getEventSettingsStore(qualifier: Qualifier?, parameters: ParametersDefinition?): EventSettingsStore {
    // A KoinScopeComponent resolves from its own scope; other components use the root scope.
    // Qualifier and parameters are forwarded as given.
    return if (this is KoinScopeComponent) {
        scope.get<EventSettingsStore>(EventSettingsStore::class, qualifier, parameters)
    } else {
        val koin = getKoin()
        koin.scopeRegistry.rootScope.get<EventSettingsStore>(EventSettingsStore::class, qualifier, parameters)
    }
}
