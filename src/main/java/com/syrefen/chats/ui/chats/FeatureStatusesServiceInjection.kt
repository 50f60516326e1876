/*
 * Lets any Koin component fetch FeatureStatusesService with one call and passes the optional
 * qualifier and parameters straight through to the scope doing the lookup.
 */
package com.syrefen.chats.ui.chats

import com.syrefen.features.FeatureStatusesService
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [FeatureStatusesService] from the component's own scope if it has one, else from the root scope.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.getFeatureStatusesService(qualifier: Qualifier?, parameters: ParametersDefinition?): FeatureStatusesService {
    // Scoped components resolve through their own scope, not the root.
    return if (this is KoinScopeComponent) {
        scope.get<FeatureStatusesService>(FeatureStatusesService::class, qualifier, parameters)
    } else {
        val koin = getKoin()
        // The root scope is read from scopeRegistry, an internal Koin API, hence the opt-in above.
        koin.scopeRegistry.rootScope.get<FeatureStatusesService>(FeatureStatusesService::class, qualifier, parameters)
    }
}
