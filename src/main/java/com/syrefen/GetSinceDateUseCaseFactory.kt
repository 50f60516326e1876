/*
 * Binds ServerTimeSource to a DefaultGetSinceDateUseCase built from event settings and event
 * locales taken from the Koin scope.
 */
package com.syrefen

import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.ui.schedule.modal.DefaultGetSinceDateUseCase
import com.syrefen.ui.schedule.modal.ServerTimeSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSinceDateUseCaseFactory : (Scope, ParametersHolder) -> ServerTimeSource {
    /**
     * Both lookups run on each invoke, and a missing definition for either throws before the use
     * case is constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServerTimeSource = with(scope) {
        DefaultGetSinceDateUseCase(
                settings = get<EventSettingsStore>(),
                locales = get<EventLocalesStore>()
        )
    }

}
