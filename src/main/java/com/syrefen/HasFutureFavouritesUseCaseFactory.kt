/*
 * Wraps the favourite-schedule use case in a HasFutureFavouritesUseCase, which is constructed
 * directly rather than through a Default implementation.
 */
package com.syrefen

import com.syrefen.domain.HasFutureFavouritesUseCase
import com.syrefen.ui.schedule.favorites.GetFavoriteScheduleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HasFutureFavouritesUseCaseFactory : (Scope, ParametersHolder) -> HasFutureFavouritesUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HasFutureFavouritesUseCase = with(scope) {
        // The only dependency is GetFavoriteScheduleUseCase, resolved from the scope on every
        // invoke.
        HasFutureFavouritesUseCase(
                schedule = get<GetFavoriteScheduleUseCase>()
        )
    }

}
