/*
 * Provides SaveSelectedTagsUseCase by pairing event locales with the Database's tags source inside
 * a DefaultSaveSelectedTagsUseCase.
 */
package com.syrefen

import com.syrefen.db.Database
import com.syrefen.events.EventLocalesStore
import com.syrefen.ui.schedule.tags.DefaultSaveSelectedTagsUseCase
import com.syrefen.ui.schedule.tags.SaveSelectedTagsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveSelectedTagsUseCaseFactory : (Scope, ParametersHolder) -> SaveSelectedTagsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveSelectedTagsUseCase = with(scope) {
        // This uses the same tagsSource() call as GetSelectedTagUseCaseFactory, so within one
        // scope, reading and saving selected tags both go through the same Database binding.
        DefaultSaveSelectedTagsUseCase(
                locales = get<EventLocalesStore>(),
                tags = get<Database>().tagsSource()
        )
    }

}
