/*
 * Provides GetSessionInfoUseCase by building a DefaultGetSessionInfoUseCase from the scope's event
 * locales, event settings, meeting status, the Database session details DAO and session ratings.
 */
package com.syrefen

import com.syrefen.db.Database
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.meetings.domain.MeetingStatusProvider
import com.syrefen.polls.data.SessionRatingSource
import com.syrefen.ui.session.info.DefaultGetSessionInfoUseCase
import com.syrefen.ui.session.info.GetSessionInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSessionInfoUseCaseFactory : (Scope, ParametersHolder) -> GetSessionInfoUseCase {
    /**
     * Of the five dependencies, only the session DAO is reached through Database and the rest are
     * bound directly, so a different Database binding changes which DAO this use case reads.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSessionInfoUseCase = with(scope) {
        DefaultGetSessionInfoUseCase(
                locales = get<EventLocalesStore>(),
                settings = get<EventSettingsStore>(),
                meetings = get<MeetingStatusProvider>(),
                session = get<Database>().sessionDetailsDao,
                ratings = get<SessionRatingSource>()
        )
    }

}
