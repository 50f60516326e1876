/*
 * Builds the TagsSource binding as a DefaultGetSelectedTagUseCase, combining the event locales
 * with the tags source obtained from the Database.
 */
package com.syrefen

import com.syrefen.db.Database
import com.syrefen.events.EventLocalesStore
import com.syrefen.ui.schedule.tags.button.DefaultGetSelectedTagUseCase
import com.syrefen.ui.schedule.tags.button.TagsSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSelectedTagUseCaseFactory : (Scope, ParametersHolder) -> TagsSource {
    /**
     * tagsSource() is called on each invoke, so the use case holds whatever that call returns at
     * construction time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TagsSource = with(scope) {
        DefaultGetSelectedTagUseCase(
                locales = get<EventLocalesStore>(),
                tags = get<Database>().tagsSource()
        )
    }

}
