/*
 * Builds the session details data use case as a DefaultGetSessionDetailsDataUseCase fed by
 * locales, settings, session polls and the Database's session details DAO. Its return type is
 * SessionDataSource, imported under the alias GetSessionDetailsDataUseCase.
 */
package com.syrefen

import com.syrefen.db.Database
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.polls.data.SessionPollSource
import com.syrefen.ui.session.DefaultGetSessionDetailsDataUseCase
import com.syrefen.ui.session.SessionDataSource as GetSessionDetailsDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionDataSourceFactory : (Scope, ParametersHolder) -> GetSessionDetailsDataUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSessionDetailsDataUseCase = with(scope) {
        // This ui.session SessionDataSource is a different type from the data.SessionDataSource
        // resolved in GetRegularScheduleUseCaseFactory, even though they share a simple name.
        DefaultGetSessionDetailsDataUseCase(
                locales = get<EventLocalesStore>(),
                settings = get<EventSettingsStore>(),
                polls = get<SessionPollSource>(),
                session = get<Database>().sessionDetailsDao
        )
    }

}
