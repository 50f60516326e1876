/*
 * Produces the GetRegularScheduleUseCase by resolving nine collaborators from the Koin scope and
 * passing them to DefaultGetRegularScheduleUseCase. Each get either returns a definition or throws
 * when none is registered, which aborts construction before the use case exists.
 */
package com.syrefen

import app.util.DeviceId
import com.syrefen.data.ScheduleAdvertisementsRepository
import com.syrefen.data.SessionDataSource
import com.syrefen.domain.EventSource
import com.syrefen.domain.EventTagSource
import com.syrefen.domain.FavoritesDomain
import com.syrefen.domain.LocationIdSource
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.ui.schedule.regular.sessions.DefaultGetRegularScheduleUseCase
import com.syrefen.ui.schedule.regular.sessions.GetRegularScheduleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRegularScheduleUseCaseFactory : (Scope, ParametersHolder) -> GetRegularScheduleUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRegularScheduleUseCase = with(scope) {
        // Arguments are matched by name, not by type. For example, locale takes the unwrapped
        // DeviceId value rather than the DeviceId itself, and scheduleRepository receives the
        // SessionDataSource binding, so check the parameter name when changing a binding.
        DefaultGetRegularScheduleUseCase(
                locale = get<DeviceId>().value,
                eventsSource = get<EventLocalesStore>(),
                settingsRepository = get<EventSettingsStore>(),
                groupsDomain = get<LocationIdSource>(),
                scheduleDomain = get<EventTagSource>(),
                scheduleRepository = get<SessionDataSource>(),
                sessionRepository = get<ScheduleAdvertisementsRepository>(),
                daysDomain = get<EventSource>(),
                favoritesDomain = get<FavoritesDomain>()
        )
    }

}
