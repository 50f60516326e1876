package com.syrefen.chats.ui.chats

import com.syrefen.profile.data.ProfileRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ProfileRepository] from the component's own scope if it has one, else from the root scope.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.getProfileRepository(qualifier: Qualifier?, parameters: ParametersDefinition?): ProfileRepository {
    // Scoped components look up their own scope first; plain components use the root scope. Koin
    // throws when no definition matches.
    return if (this is KoinScopeComponent) {
        scope.get<ProfileRepository>(ProfileRepository::class, qualifier, parameters)
    } else {
        val koin = getKoin()
        koin.scopeRegistry.rootScope.get<ProfileRepository>(ProfileRepository::class, qualifier, parameters)
    }
}
