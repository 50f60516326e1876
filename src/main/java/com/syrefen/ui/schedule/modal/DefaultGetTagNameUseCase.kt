/*
 * Streams a tag's display name in the event's current default locale, implementing TitleSource by
 * feeding the locale store's flow into the tag query.
 */
package com.syrefen.ui.schedule.modal

import com.syrefen.db.TagQueries
import com.syrefen.events.EventLocalesStore
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

internal class DefaultGetTagNameUseCase(
    private val locales: EventLocalesStore,
    private val tags: TagQueries
) : TitleSource {

    /**
     * When the locale changes, flatMapLatest cancels the previous query; a missing row emits
     * nothing rather than null, and repeated equal names are dropped.
     */
    override fun observeTitle(eventId: Long, tagId: Long): Flow<String> {
        // Re-query the tag name whenever the event's locale changes
        return locales.observeDefaultLocale(eventId)
            .flatMapLatest { locale ->
                tags.selectTagName(eventId, tagId, locale)
                    .asFlow()
                    .mapToOneOrNull(Dispatchers.IO)
                    .filterNotNull()
                    .distinctUntilChanged()
            }
    }
}
