/*
 * Creates the GetSessionTitleUseCase from the event locales and the Database's session details
 * DAO.
 */
package com.syrefen

import com.syrefen.db.Database
import com.syrefen.domain.DefaultGetSessionTitleUseCase
import com.syrefen.domain.GetSessionTitleUseCase
import com.syrefen.events.EventLocalesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSessionTitleUseCaseFactory : (Scope, ParametersHolder) -> GetSessionTitleUseCase {
    /**
     * The same sessionDetailsDao property feeds several factories in this package, and each reads
     * it off whatever Database the scope resolves.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSessionTitleUseCase = with(scope) {
        DefaultGetSessionTitleUseCase(
                locales = get<EventLocalesStore>(),
                session = get<Database>().sessionDetailsDao
        )
    }

}
