/*
 * Streams the tag records for an event in its current default locale by watching that locale and
 * re-running the pin query each time it changes.
 */
package com.syrefen.ui.schedule.tags.button

import com.syrefen.db.MapPinDao
import com.syrefen.db.TagRecord
import com.syrefen.events.EventLocalesStore
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

internal class DefaultGetSelectedTagUseCase(
    private val locales: EventLocalesStore,
    private val tags: MapPinDao,
) : TagsSource {

    override fun observeTags(eventId: Long): Flow<List<TagRecord>> = locales
        .observeDefaultLocale(eventId)
        .transformLatest { locale ->
            tags
                .selectPin(eventId, locale)
                .asFlow()
                .mapToList(Dispatchers.IO)
                .distinctUntilChanged()
                .let { emitAll(it) }
        }
}
