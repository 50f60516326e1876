/*
 * Builds the SessionsRepository for Koin by resolving its dependencies from the given scope and
 * wiring them into a DefaultSessionsRepository. The object holds no state, so each invoke
 * constructs a new repository.
 */
package com.syrefen

import com.syrefen.data.DefaultSessionsRepository
import com.syrefen.db.Database
import com.syrefen.events.EventLocalesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.syrefen.data.SessionsRepository

/**
 * SessionsRepository is served by a DefaultSessionsRepository, and the scope must hold both Database
 * and EventLocalesStore.
 */
internal object AnalyticsTrackerFactory : (Scope, ParametersHolder) -> SessionsRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionsRepository = with(scope) {
        // Database is fetched once, so both query properties come from the same instance.
        val database = get<Database>()
        DefaultSessionsRepository(
                locales = get<EventLocalesStore>(),
                sessionQueries = database.sessionQueries,
                sessionDetailsQueries = database.sessionDetailsDao
        )
    }
}
