/*
 * Binds FavouriteStatusSource to a DefaultScheduleEnabledUseCase, which receives event locales,
 * the EventIdStore and event settings from the Koin scope.
 */
package com.syrefen

import com.syrefen.app.EventIdStore
import com.syrefen.domain.DefaultScheduleEnabledUseCase
import com.syrefen.domain.FavouriteStatusSource
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduleEnabledUseCaseFactory : (Scope, ParametersHolder) -> FavouriteStatusSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavouriteStatusSource = with(scope) {
        // The EventIdStore is passed as preferences; QuestionsSyncServiceFactory passes the same
        // type as appPreferences.
        DefaultScheduleEnabledUseCase(
                locales = get<EventLocalesStore>(),
                preferences = get<EventIdStore>(),
                settings = get<EventSettingsStore>()
        )
    }

}
