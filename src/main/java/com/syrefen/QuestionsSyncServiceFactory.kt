/*
 * Constructs a QuestionsSyncService and exposes it under the ScheduleFilterUseCase type. It feeds
 * the service event identity, locales, names, preferences and settings, the
 * ScheduleSessionsViewModel, the sessions repository, the question API and the question count
 * queries. Every dependency comes from the Koin scope, so a SessionsRepository binding, such as
 * the one AnalyticsTrackerFactory can supply, must be available too.
 */
package com.syrefen

import com.syrefen.api.QuestionApi
import com.syrefen.app.EventIdStore
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventNameSource
import com.syrefen.events.EventPreferences
import com.syrefen.events.EventSettingsStore
import com.syrefen.service.QuestionsSyncService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import schedule.ScheduleFilterUseCase
import com.syrefen.data.SessionsRepository
import com.syrefen.questions.db.QuestionsCountQueries as SyncDatabase
import schedule.ScheduleSessionsViewModel

internal object QuestionsSyncServiceFactory : (Scope, ParametersHolder) -> ScheduleFilterUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduleFilterUseCase = with(scope) {
        // SyncDatabase is an import alias for QuestionsCountQueries, so the db argument is that
        // queries object itself and not a Database.
        QuestionsSyncService(
                appPreferences = get<EventIdStore>(),
                eventLocales = get<EventLocalesStore>(),
                eventTokens = get<EventNameSource>(),
                eventPreferences = get<EventPreferences>(),
                eventSettings = get<EventSettingsStore>(),
                sessionManager = get<ScheduleSessionsViewModel>(),
                sessions = get<SessionsRepository>(),
                api = get<QuestionApi>(),
                db = get<SyncDatabase>()
        )
    }

}
