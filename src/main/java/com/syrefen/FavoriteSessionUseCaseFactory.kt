/*
 * Supplies the FavouriteStore binding by building a DefaultFavoriteSessionUseCase from the
 * favorites repository, the session-title use case and the analytics events, all looked up in the
 * Koin scope.
 */
package com.syrefen

import analytics.AnalyticsEvents
import com.syrefen.domain.DefaultFavoriteSessionUseCase
import com.syrefen.domain.FavouriteStore
import com.syrefen.domain.GetSessionTitleUseCase
import com.syrefen.favorites.FavoritesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoriteSessionUseCaseFactory : (Scope, ParametersHolder) -> FavouriteStore {
    /**
     * Dependencies are resolved again on every invoke; none are cached in this object.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavouriteStore = with(scope) {
        DefaultFavoriteSessionUseCase(
                favorites = get<FavoritesRepository>(),
                session = get<GetSessionTitleUseCase>(),
                analytics = get<AnalyticsEvents>()
        )
    }

}
