/*
 * Assembles a DefaultCalendarUseCase and hands it out as a FavouritesWriter, pulling from the Koin
 * scope the locales, the session details DAO from Database, the PositionStore and the rich-text
 * Renderer.
 */
package com.syrefen

import com.syrefen.db.Database
import com.syrefen.domain.DefaultCalendarUseCase
import com.syrefen.domain.FavouritesWriter
import com.syrefen.events.EventLocalesStore
import com.syrefen.richtext.Renderer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import schedule.PositionStore

internal object CalendarUseCaseFactory : (Scope, ParametersHolder) -> FavouritesWriter {
    /**
     * Each get throws if the scope has no definition for that type, so all four must be resolvable
     * before this runs; parameters is not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavouritesWriter = with(scope) {
        DefaultCalendarUseCase(
                locales = get<EventLocalesStore>(),
                session = get<Database>().sessionDetailsDao,
                preferences = get<PositionStore>(),
                richText = get<Renderer>()
        )
    }

}
