package com.syrefen.attendees.ui.details

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

/** Lazily resolves [T] from the component's own scope, or from the Koin root scope otherwise. */
@OptIn(KoinInternalApi::class)
internal inline fun <reified T : Any> KoinComponent.getFactory() = lazy(KoinPlatformTools.defaultLazyMode()) {
    (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
        .get<T>(T::class, null, null)
}
