/*
 * Supplies TagsDao as a DefaultGetTagsUseCase built from the Database's full tag list and its
 * selected tags.
 */
package com.syrefen

import com.syrefen.db.Database
import com.syrefen.ui.schedule.tags.DefaultGetTagsUseCase
import com.syrefen.ui.schedule.tags.TagsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TagsDaoFactory : (Scope, ParametersHolder) -> TagsDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TagsDao = with(scope) {
        // Database is resolved once, so allTags() and selectedTags() are both read from the same
        // instance and passed positionally in that order.
        val database = get<Database>()
        DefaultGetTagsUseCase(
                database.allTags(),
                database.selectedTags()
        )
    }
}
