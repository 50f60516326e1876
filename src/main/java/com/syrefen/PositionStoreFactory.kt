/*
 * Supplies PositionStore as a SchedulePreferences wrapping the EventPreferences resolved from the
 * Koin scope.
 */
package com.syrefen

import com.syrefen.data.SchedulePreferences
import com.syrefen.events.EventPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import schedule.PositionStore

internal object PositionStoreFactory : (Scope, ParametersHolder) -> PositionStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PositionStore = with(scope) {
        // The parameters holder is ignored, so the store does not vary per request.
        SchedulePreferences(get<EventPreferences>())
    }
}
