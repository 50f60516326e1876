/*
 * Exposes FeatureStatusesService as a zero-argument function backed by a Koin lookup, built on the
 * Kotlin Lambda base class with arity 0.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.features.FeatureStatusesService
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
public class ChatMessagesModelInjectFeatureStatuses(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<FeatureStatusesService>(0), () -> FeatureStatusesService {

    override fun invoke(): FeatureStatusesService {
        // Uses the component's own scope when it has one, else the root scope from the scope
        // registry.
        val scope: Scope =
            if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        // Fails in Koin when no definition matches.
        return scope.get(FeatureStatusesService::class, qualifier, parameters)
    }
}
